/*
 * Callback that reads the integral field from a JSON object body and returns it as an int, the
 * same way IntegralValueHandler does.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class UserIntegralHandler extends BaseApiCallback {

    final IntegralApiService owner;

    public UserIntegralHandler(IntegralApiService owner, ApiCallback callback){
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String rawData) {
        String data = rawData;
        JSONObject jo = JSON.parseObject(data);
        // For example, {"integral":15} yields 15, and a body that parses to null yields -1.
        return jo != null ? jo.getInteger("integral").intValue() : -1;
    }
}
