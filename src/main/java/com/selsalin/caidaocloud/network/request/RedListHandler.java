/*
 * Callback enqueued by loadRedList that turns a JSON array body into a List of MyIntegralRecord
 * for the listener.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.integral.MyIntegralRecord;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

final class RedListHandler extends BaseApiCallback {

    final IntegralApiService owner;

    RedListHandler(IntegralApiService owner, ApiCallback callback){
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String rawData) {
        String data = rawData;
        // Each element maps to one MyIntegralRecord, in order.
        return JSONArray.parseArray(data, MyIntegralRecord.class);
    }
}
