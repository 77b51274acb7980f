/*
 * Callback that reads the state field from a JSON object body and returns it as an int for the
 * listener.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class StateHandler extends BaseApiCallback {

    final IntegralApiService owner;

    public StateHandler(IntegralApiService owner, ApiCallback callback){
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String rawData) {
        String data = rawData;
        JSONObject jo = JSON.parseObject(data);
        // getIntValue gives 0 when state is absent, while -1 means parsing gave null.
        return jo != null ? jo.getIntValue("state") : -1;
    }
}
