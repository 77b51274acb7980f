/*
 * Callback that pulls the integral_num field out of a JSON object body and hands it on as an int,
 * leaving error handling to BaseApiCallback.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class IntegralNumHandler extends BaseApiCallback {

    final IntegralApiService owner;

    public IntegralNumHandler(IntegralApiService owner, ApiCallback callback){
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String rawData) {
        String data = rawData;
        JSONObject jo = JSON.parseObject(data);
        // getIntValue gives 0 when integral_num is absent, while -1 means parsing gave null, so
        // the two cases stay distinguishable.
        return jo != null ? jo.getIntValue("integral_num") : -1;
    }
}
