// Stand-in for xUtils 2's com.lidroid.xutils.http.HttpHandler: the handle of one running
// HttpUtils transfer, which cancel() stops.
package com.lidroid.xutils.http;

import okhttp3.Call;

public final class HttpHandler<T> {
    private final Call call;
    private volatile boolean cancelled;

    /**
     * @param call the okhttp call of the transfer, or null when none could be started
     */
    public HttpHandler(Call call) {
        this.call = call;
    }

    /**
     * Stops the transfer; the callback then gets onCancelled() instead of a result.
     */
    public void cancel() {
        cancelled = true;
        if (call != null) {
            call.cancel();
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
