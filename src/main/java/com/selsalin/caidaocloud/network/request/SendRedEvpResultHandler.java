/*
 * Callback that maps an IntegralApiService response body onto one SendRedEvpResult object through
 * fastjson; listener handling stays in BaseApiCallback.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSON;
import com.selsalin.caidaocloud.enity.integral.SendRedEvpResult;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class SendRedEvpResultHandler extends BaseApiCallback {

    final IntegralApiService owner;

    public SendRedEvpResultHandler(IntegralApiService owner, ApiCallback callback){
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String rawData) {
        String data = rawData;
        // The body must be a JSON object; its keys are matched to SendRedEvpResult fields.
        return JSON.parseObject(data, SendRedEvpResult.class);
    }
}
