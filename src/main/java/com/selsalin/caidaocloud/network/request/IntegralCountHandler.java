/*
 * Callback that parses an IntegralApiService response into one IntegralCount object;
 * loadIntegralCount is the request that enqueues it.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSON;
import com.selsalin.caidaocloud.enity.integral.IntegralCount;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

final class IntegralCountHandler extends BaseApiCallback {

    final IntegralApiService owner;

    IntegralCountHandler(IntegralApiService owner, ApiCallback callback){
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String rawData) {
        String data = rawData;
        // A JSON object is expected; fastjson fills IntegralCount fields by key name.
        return JSON.parseObject(data, IntegralCount.class);
    }
}
