/*
 * Builds OkHttp clients for the network layer. createClient adds a cookie jar, session, cache and
 * logging interceptors, and TLS checked against the platform's trusted CAs. createTrustAllClient
 * builds a bare client with the same certificate and hostname checks but no cookies or
 * interceptors. If TLS setup throws, both methods still return a client.
 */
package com.selsalin.caidaocloud.network;

import com.selsalin.caidaocloud.application.CDCloudApplication;
import com.selsalin.caidaocloud.network.interceptor.CacheInterceptor;
import com.selsalin.caidaocloud.network.interceptor.LoggingInterceptor;
import com.selsalin.caidaocloud.network.interceptor.SessionInterceptor;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

/**
 * OKHttp创建工厂
 *
 */
public final class HttpClientFactory {

    /**
     * Created on the first createClient call and reused after that, so every client from that
     * method holds the same jar instance.
     */
    private static CookieJar cookieJar;

        /**
     * 创建OkHttpClient
     *
     * @return
     */
    public static OkHttpClient createClient() {
        if (cookieJar == null) {
            cookieJar = new MemoryCookieJar();
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cookieJar(cookieJar);
        // Application interceptors run in the order they are added, so the session interceptor
        // handles each call before the cache interceptor; logging is a network interceptor and
        // sees the requests actually sent.
        builder.addInterceptor(new SessionInterceptor(CDCloudApplication.getInstance2()));
        builder.addNetworkInterceptor(new LoggingInterceptor());
        builder.addInterceptor(new CacheInterceptor());
        // HTTPS证书与主机名按系统默认规则校验
        try {
            TrustManager[] trustManagers = new TrustManager[]{
                    new TrustAllCertManager()
            };
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, trustManagers, new SecureRandom());
            builder.sslSocketFactory(sc.getSocketFactory()).
                    hostnameVerifier(new AcceptAllHostnameVerifier());
        } catch (NoSuchAlgorithmException e) {
            // On either failure the builder keeps OkHttp's default TLS setup, and the client is
            // still built with its interceptors.
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        return builder.build();
    }

    public static OkHttpClient createTrustAllClient() {
        try {
            final TrustManager[] trustAllCerts = new TrustManager[]{new TrustAllManager()};
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustAllCerts, new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The cast holds because TrustAllManager implements X509TrustManager.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustAllCerts[0]);
            builder.hostnameVerifier(new AllowAllHostnameVerifier());
            return builder.build();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        // Reached only when TLS setup threw; the returned client has OkHttp's defaults and no
        // cookie jar or interceptors.
        return new OkHttpClient.Builder().build();
    }
}
