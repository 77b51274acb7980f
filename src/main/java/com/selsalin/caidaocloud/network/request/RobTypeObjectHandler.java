/*
 * Callback that extracts rob_type from a JSON object body as an int, the same way RobTypeHandler
 * does; the listener goes to BaseApiCallback.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class RobTypeObjectHandler extends BaseApiCallback {

    final IntegralApiService owner;

    public RobTypeObjectHandler(IntegralApiService owner, ApiCallback callback){
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String rawData) {
        String data = rawData;
        JSONObject jo = JSON.parseObject(data);
        // For example, the body {"rob_type":2} yields 2, and a body that parses to null yields -1.
        return jo != null ? jo.getInteger("rob_type").intValue() : -1;
    }
}
