// Stand-in for xUtils 2's com.lidroid.xutils.HttpUtils (not served by any registry): file
// downloads, handed on to okhttp. The transfer runs on a background thread; progress, the result,
// failures and cancellation reach the RequestCallBack on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpUtils {
    /** Progress is reported at most this often (ms), plus once at the end. */
    private static final long PROGRESS_INTERVAL = 200;

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public HttpUtils() {
    }

    /**
     * Read timeout of later transfers, in milliseconds.
     */
    public HttpUtils configSoTimeout(int timeout) {
        client = client.newBuilder().readTimeout(timeout, TimeUnit.MILLISECONDS).build();
        return this;
    }

    /**
     * Fetches url into the file at target (parent folders are created). A failed transfer leaves
     * no file behind.
     */
    public HttpHandler<File> download(String url, String target, RequestCallBack<File> callback) {
        final Call call;
        try {
            call = client.newCall(new Request.Builder().url(url).build());
        } catch (IllegalArgumentException e) {
            // an unusable url fails the way a transfer would
            HttpHandler<File> handler = new HttpHandler<>(null);
            finishWithFailure(handler, callback, new HttpException(e.getMessage(), e), e.getMessage());
            return handler;
        }
        HttpHandler<File> handler = new HttpHandler<>(call);
        // The transfer starts without calling callback.onStart(), unlike xUtils 2, whose
        // HttpHandler calls onStart() on the main thread before the request goes out.
        EXECUTOR.execute(() -> transfer(call, new File(target), handler, callback));
        return handler;
    }

    private void transfer(Call call, File file, HttpHandler<File> handler, RequestCallBack<File> callback) {
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                String msg = response.code() + " " + response.message();
                finishWithFailure(handler, callback, new HttpException(msg), msg);
                return;
            }
            ResponseBody body = response.body();
            long total = body.contentLength();
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            long current = 0;
            long lastReport = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (handler.isCancelled()) {
                        throw new IOException("Canceled");
                    }
                    out.write(buffer, 0, read);
                    current += read;
                    long now = System.currentTimeMillis();
                    // Progress is throttled by the fixed 200 ms interval, unlike xUtils 2, which
                    // spaces onLoading calls by the callback's getRate().
                    if (now - lastReport >= PROGRESS_INTERVAL) {
                        lastReport = now;
                        reportProgress(handler, callback, total, current);
                    }
                }
            }
            reportProgress(handler, callback, total, current);
            post(() -> {
                if (handler.isCancelled()) {
                    callback.onCancelled();
                } else {
                    callback.onSuccess(new ResponseInfo<>(file));
                }
            });
        } catch (IOException e) {
            file.delete();
            finishWithFailure(handler, callback, new HttpException(String.valueOf(e.getMessage()), e), e.getMessage());
        }
    }

    private void reportProgress(HttpHandler<File> handler, RequestCallBack<File> callback, long total, long current) {
        post(() -> {
            if (!handler.isCancelled()) {
                callback.onLoading(total, current, false);
            }
        });
    }

    private void finishWithFailure(HttpHandler<File> handler, RequestCallBack<File> callback, HttpException error, String msg) {
        post(() -> {
            if (handler.isCancelled()) {
                callback.onCancelled();
            } else {
                callback.onFailure(error, msg);
            }
        });
    }

    private void post(Runnable task) {
        mainHandler.post(task);
    }
}
