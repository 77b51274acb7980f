// Stand-in for xUtils 2's com.lidroid.xutils.http.callback.RequestCallBack: the callbacks of one
// HttpUtils transfer. HttpUtils calls all of them on the main thread.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * There is no onStart(), which xUtils 2's RequestCallBack offers; these transfers never signal a
 * start.
 */
public abstract class RequestCallBack<T> {

    public RequestCallBack() {
    }

    /**
     * Progress: current bytes of total (total is -1 when the server sends no length).
     */
    public void onLoading(long total, long current, boolean isUploading) {
    }

    /**
     * The transfer was stopped through HttpHandler.cancel().
     */
    public void onCancelled() {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
