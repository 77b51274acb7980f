/*
 * Callback enqueued by loadSignUpList that parses a JSON array body into a List of
 * IntegralSignTask objects.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.integral.IntegralSignTask;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

final class SignTaskListHandler extends BaseApiCallback {

    final IntegralApiService owner;

    SignTaskListHandler(IntegralApiService owner, ApiCallback callback){
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String rawData) {
        String data = rawData;
        // One IntegralSignTask per array element, with the order kept.
        return JSONArray.parseArray(data, IntegralSignTask.class);
    }
}
