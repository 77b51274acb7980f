/*
 * Callback that parses an IntegralApiService response body into a List of IntegralOrigin; the
 * listener is stored by BaseApiCallback.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.integral.IntegralOrigin;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class IntegralOriginListHandler extends BaseApiCallback {

    final IntegralApiService owner;

    public IntegralOriginListHandler(IntegralApiService owner, ApiCallback callback){
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String rawData) {
        String data = rawData;
        // The body must be a JSON array at the top level, and each element becomes one
        // IntegralOrigin in the same order.
        return JSONArray.parseArray(data, IntegralOrigin.class);
    }
}
