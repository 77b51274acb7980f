/*
 * Callback enqueued by loadIntegralList that parses the body, a JSON array, into a List of
 * MyIntegral.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.integral.MyIntegral;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

final class MyIntegralListHandler extends BaseApiCallback {

    final IntegralApiService owner;

    MyIntegralListHandler(IntegralApiService owner, ApiCallback callback){
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String rawData) {
        String data = rawData;
        // Elements are mapped in order, one MyIntegral each.
        return JSONArray.parseArray(data, MyIntegral.class);
    }
}
