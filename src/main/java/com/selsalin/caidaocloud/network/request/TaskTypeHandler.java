/*
 * Callback enqueued by loadIntegralTaskTypes that returns a single string field from a JSON object
 * body instead of a model object.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

final class TaskTypeHandler extends BaseApiCallback {

    final IntegralApiService owner;

    TaskTypeHandler(IntegralApiService owner, ApiCallback callback){
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String rawData) {
        String data = rawData;
        // A body that parses to null yields null, and a missing key also yields null from
        // getString.
        JSONObject jo = JSON.parseObject(data);
        // the server's key is spelled "taks_type"
        return jo != null ? jo.getString("taks_type") : null;
    }
}
