/*
 * HttpManager.post calls exactly one of these, once per request, on the main thread.
 */
package com.renvitix.ad.base.callback;

import com.alibaba.fastjson.JSONObject;

/**
 * Answer of a JSON request (ApiRequester, HttpManager.post): the parsed reply, or an error code
 * with its message.
 */
public interface RequestCallback {

    void onSuccess(JSONObject result);

    void onError(int code, String message);
}
