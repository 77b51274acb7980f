/*
 * Hostname verifier that accepts every host; HttpClientFactory.createTrustAllClient installs it
 * next to TrustAllManager.
 */
package com.selsalin.caidaocloud.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * 信任所有地址
 *
 */
final class AllowAllHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return true;
    }
}
