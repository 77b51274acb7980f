/*
 * Callback that reads the rob_type field from a JSON object body and returns it as an int, with
 * BaseApiCallback holding the listener.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class RobTypeHandler extends BaseApiCallback {

    final IntegralApiService owner;

    public RobTypeHandler(IntegralApiService owner, ApiCallback callback){
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String rawData) {
        String data = rawData;
        JSONObject jo = JSON.parseObject(data);
        // Returns -1 when parsing gives null; otherwise rob_type is read as an Integer and
        // unboxed.
        return jo != null ? jo.getInteger("rob_type").intValue() : -1;
    }
}
