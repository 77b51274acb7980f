/*
 * Bundles one API request into a single object: the context, path, JSON parameters, callback and
 * copied options. ApiRequester creates one for each call and hands it to ApiCallback.
 */
package com.selsalin.caidaocloud.common;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.renvitix.ad.base.callback.RequestCallback;

public final class RequestContext {
    private Context context;
    private String path;
    private JSONObject params;
    private RequestCallback callback;
    private RequestOptions options;

    public RequestContext(Context context, String path, JSONObject params, RequestCallback callback, RequestOptions options) {
        this.context = context;
        this.path = path;
        this.params = params;
        this.callback = callback;
        this.options = options;
    }
}
