/*
 * Hostname check that hands the host and session to OkHttp's default verifier and returns its
 * result unchanged.
 */
package com.selsalin.caidaocloud.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * 按 OkHttp 默认规则校验主机名与证书
 *
 */
final class AllowAllHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
    }
}
