/*
 * Callback that turns a response body into an ApplySignTaskResult with fastjson, while
 * BaseApiCallback keeps the listener passed to the constructor.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.enity.integral.ApplySignTaskResult;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class ApplySignTaskResultHandler extends BaseApiCallback {

    final IntegralApiService owner;

    public ApplySignTaskResultHandler(IntegralApiService owner, ApiCallback callback){
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String rawData) {
        String data = rawData;
        // fastjson matches JSON keys to ApplySignTaskResult fields; nothing here catches a parse
        // error, so one thrown by fastjson leaves this method.
        return JSONObject.parseObject(data, ApplySignTaskResult.class);
    }
}
