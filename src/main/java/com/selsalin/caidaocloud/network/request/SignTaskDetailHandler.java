/*
 * Callback that maps an IntegralApiService response body onto one IntegralSignTaskDetail object;
 * the listener passes to BaseApiCallback.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSON;
import com.selsalin.caidaocloud.enity.integral.IntegralSignTaskDetail;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class SignTaskDetailHandler extends BaseApiCallback {

    final IntegralApiService owner;

    public SignTaskDetailHandler(IntegralApiService owner, ApiCallback callback){
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String rawData) {
        String data = rawData;
        // The body must be a JSON object whose keys match IntegralSignTaskDetail fields.
        return JSON.parseObject(data, IntegralSignTaskDetail.class);
    }
}
