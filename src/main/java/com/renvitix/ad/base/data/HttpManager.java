/*
 * Sends JSON POSTs and routes each outcome to a RequestCallback. Headers collected by addHeader
 * are copied into every request that post builds, and client derives a per-call okhttp client with
 * the wanted timeouts from one shared base client. okhttp runs the call on its own threads, and
 * every result is posted through mainHandler. HttpUtils is created lazily and kept apart for
 * downloads.
 */
package com.renvitix.ad.base.data;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renvitix.ad.base.callback.RequestCallback;
import com.renvitix.ad.base.constants.Codes;
import com.lidroid.xutils.HttpUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * HTTP access of the renvitix layer: JSON posts over okhttp, and the xUtils HttpUtils that file
 * downloads use. Headers added once go with every later post. Answers reach the callback on the
 * main thread.
 */
public final class HttpManager {

    /** Default timeout of requests and downloads, in milliseconds. */
    public static int timeout = 15000;

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private static HttpManager instance;

    private final Map<String, String> headers = new LinkedHashMap<>();
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever okhttp thread finished
     * the call.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient client;
    private HttpUtils httpUtils;

    private HttpManager() {
    }

    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public synchronized HttpUtils getHttpUtils() {
        if (httpUtils == null) {
            httpUtils = new HttpUtils();
        }
        return httpUtils;
    }

    /** Sets a header for all later posts; a later value for the same name replaces it. */
    public synchronized void addHeader(String name, String value) {
        headers.put(name, value);
    }

    private synchronized OkHttpClient client(int timeoutMillis) {
        if (client == null) {
            client = new OkHttpClient();
        }
        // newBuilder shares the base client's connection pool and dispatcher, so one client per
        // timeout is cheap; connect, read and write all get the same limit.
        return client.newBuilder()
                .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Posts params as a JSON body to url. A reply that parses as a JSON object goes to onSuccess
     * (its "status" is left to the caller); an HTTP error goes to onError with the HTTP code and
     * reason, a failed transfer with Codes.third and the exception's class name, and a reply that
     * is no JSON object with Codes.third and the text.
     */
    public void post(String url, JSONObject params, final RequestCallback callback, RequestParams httpParams) {
        // A httpParams.timeout of 5000 gives 5000 ms; null params or -1 give the static timeout,
        // 15000 by default. A value of 0 is passed to okhttp, which reads it as no timeout.
        int millis = httpParams != null && httpParams.timeout != -1 ? httpParams.timeout : timeout;
        // Null params still send the body "{}".
        String body = params == null ? "{}" : params.toJSONString();
        Request.Builder builder;
        try {
            // okhttp rejects a malformed or non-HTTP url with IllegalArgumentException, which
            // becomes an onError carrying the message instead of reaching the caller as an
            // exception.
            builder = new Request.Builder().url(url).post(RequestBody.create(JSON_TYPE, body));
        } catch (IllegalArgumentException e) {
            deliverError(callback, Codes.third, e.getMessage());
            return;
        }
        // Copying under the lock keeps a concurrent addHeader from changing the map during the
        // loop; null values are skipped.
        synchronized (this) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        client(millis).newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, Codes.third, e.getClass().getName());
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                try {
                    ResponseBody responseBody = response.body();
                    // The body is read in full, and a missing body counts as empty text. The
                    // response is closed in finally either way, and its code and message can still
                    // be read afterwards.
                    text = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    deliverError(callback, Codes.third, e.getClass().getName());
                    return;
                } finally {
                    response.close();
                }
                // The status is checked only after the body has been read, so a 404 yields
                // onError(404, reason) and the body text is dropped.
                if (!response.isSuccessful()) {
                    deliverError(callback, response.code(), response.message());
                    return;
                }
                final JSONObject result;
                // Text that fastjson cannot turn into an object throws, and a null result is
                // treated the same way; both report the raw text.
                try {
                    result = JSON.parseObject(text);
                } catch (RuntimeException e) {
                    deliverError(callback, Codes.third, text);
                    return;
                }
                if (result == null) {
                    deliverError(callback, Codes.third, text);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(result);
                    }
                });
            }
        });
    }

    private void deliverError(final RequestCallback callback, final int code, final String message) {
        // All error paths end here, so onError, like onSuccess, runs on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, message);
            }
        });
    }
}
