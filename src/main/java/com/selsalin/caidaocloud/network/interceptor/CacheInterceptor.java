package com.selsalin.caidaocloud.network.interceptor;

import android.text.TextUtils;

import com.selsalin.caidaocloud.application.CDCloudApplication;
import com.selsalin.caidaocloud.util.NetworkUtil;
import com.lidroid.xutils.util.LogUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络缓存拦截器
 */

public final class CacheInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        String cacheStrategy;
        CacheControl cacheControl = request.cacheControl();

        String cacheControlStr = cacheControl.toString();

        boolean isHasNetwork = NetworkUtil.isNetworkConnected(CDCloudApplication.getInstance());

        // An offline request that carries its own Cache-Control is not forced to the cache; it
        // falls to the else branch and keeps its own directives.
        if (!isHasNetwork && TextUtils.isEmpty(cacheControlStr)) {
            //请求时，如果无网络则强制使用缓存
            request = request
                    .newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
            LogUtils.e("no network and request use cache");
        } else {
            //请求时，使用注解中的缓存策略
            if (!TextUtils.isEmpty(cacheControlStr)) {
                request = request
                        .newBuilder()
                        .header("Cache-Control", cacheControlStr)
                        .build();
            }
        }

        Response originResponse = chain.proceed(request);
        if (isHasNetwork) {
            //缓存策略为 请求中的缓存策略
            cacheStrategy = cacheControlStr;
            return originResponse
                    .newBuilder()
                    .header("Cache-Control", cacheStrategy)
                    .removeHeader("Pragma")
                    .build();
        } else {
            // 无网络时，设置超时为4周
            cacheStrategy = "public, only-if-cached, max-stale=2419200";
            // max-stale=2419200 seconds is 28 days (2419200 / 86400), the four weeks named above.
            return originResponse
                    .newBuilder()
                    .header("Cache-Control", cacheStrategy)
                    .removeHeader("Pragma")
                    .build();
        }

    }
}
