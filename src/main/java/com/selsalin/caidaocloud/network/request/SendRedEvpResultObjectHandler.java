/*
 * Callback that parses the body into a SendRedEvpResult, the same way SendRedEvpResultHandler
 * does; the listener is kept by BaseApiCallback.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.enity.integral.SendRedEvpResult;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class SendRedEvpResultObjectHandler extends BaseApiCallback {

    final IntegralApiService owner;

    public SendRedEvpResultObjectHandler(IntegralApiService owner, ApiCallback callback){
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String rawData) {
        String data = rawData;
        // JSONObject inherits the static parseObject from JSON, so this gives the same result as
        // the JSON.parseObject call in SendRedEvpResultHandler.
        return JSONObject.parseObject(data, SendRedEvpResult.class);
    }
}
