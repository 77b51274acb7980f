/*
 * Logs each request's URL, connection and headers, then the response URL, elapsed time, headers
 * and status code, and passes the response on unchanged.
 */
package com.selsalin.caidaocloud.network.interceptor;

import com.lidroid.xutils.util.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * RESTful接口请求日志拦截器
 */
public final class LoggingInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain chain) throws IOException {
        //请求
        Request request = chain.request();

        long t1 = System.nanoTime();
        LogUtils.d(String.format("Sending request %s on %s%n%s",
                request.url(), chain.connection(), request.headers()));

        //响应
        Response response = chain.proceed(request);

        long t2 = System.nanoTime();
        // Nanoseconds divided by 1e6 give milliseconds; for example 12,500,000 ns prints as
        // 12.5ms.
        LogUtils.d(String.format("Received response for %s in %.1fms%n%s",
                response.request().url(), (t2 - t1) / 1e6d, response.headers()) + "statusCode:" + response.code());

        return response;
    }
}
