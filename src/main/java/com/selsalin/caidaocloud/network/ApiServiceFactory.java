/*
 * Holds one shared Retrofit instance and its OkHttp client, built for the current base URL with
 * the FastJson converter. createService and setBaseUrl both go through updateRetrofit, which
 * rebuilds the client and Retrofit only when none exists yet or the URL has changed. Services
 * created before a URL change stay bound to the older Retrofit instance.
 */
package com.selsalin.caidaocloud.network;

import android.content.Context;
import android.text.TextUtils;

import com.renvitix.ad.base.common.AppInfo;
import com.selsalin.caidaocloud.constant.MetaKeys;

import com.selsalin.caidaocloud.application.CDCloudApplication;
import com.selsalin.caidaocloud.util.ToastUtils;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class ApiServiceFactory {
    private static Retrofit retrofit;
    private static OkHttpClient httpClient;
    /**
     * Current server URL; public and mutable, replaced whenever updateRetrofit rebuilds for a
     * different URL.
     */
    public static String baseUrl = "http://203.0.113.10/open_cloud/";
    /**
     * Keeps the initial value so defaultUrl can fall back to it after baseUrl changes.
     */
    private static final String BUILT_IN_URL = baseUrl;

    /**
     * The built-in server: the manifest's meta-data MetaKeys.sysBasePathKey, else the address
     * written above. The default, the reset after a refused login and registration use it.
     */
    public static String defaultUrl(Context context) {
        return AppInfo.getMetaData(context, MetaKeys.sysBasePathKey, BUILT_IN_URL);
    }

    public static <T> T createService(Class<T> service) {
        // Passing the stored baseUrl builds only on first use; later calls reuse the existing
        // Retrofit.
        updateRetrofit(baseUrl);
        return retrofit.create(service);
    }

    /**
     * 设置BASE_URL
     *
     * @param baseUrl
     */
    public static void setBaseUrl(String baseUrl) {
        // An empty or null URL leaves the current Retrofit untouched and only shows a toast.
        if (!TextUtils.isEmpty(baseUrl)) {
            updateRetrofit(baseUrl);
        } else {
            CDCloudApplication.getInstance2();
            ToastUtils.showToast("Base Url can't be null");
        }
    }

    private static void updateRetrofit(String baseUrl) {
        // Class lock, so two callers cannot rebuild at the same time.
        synchronized (ApiServiceFactory.class) {
            // The parameter shadows the static field and is compared with the stored URL, e.g.
            // calling setBaseUrl twice with the same URL rebuilds nothing the second time.
            if (retrofit == null || !baseUrl.equals(ApiServiceFactory.baseUrl)) {
                ApiServiceFactory.baseUrl = baseUrl;
                // Each rebuild creates a fresh OkHttpClient; HttpClientFactory keeps its cookie
                // jar static, so cookies carry over.
                httpClient = HttpClientFactory.createClient();
                retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(httpClient)
                        .addConverterFactory(FastJsonConverterFactory.create())
                        .build();
            }
        }
    }

}
