/*
 * Callback that maps an IntegralApiService response body onto a single IntegralTask object with
 * fastjson; the listener goes to BaseApiCallback.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSON;
import com.selsalin.caidaocloud.enity.integral.IntegralTask;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class IntegralTaskHandler extends BaseApiCallback {

    final IntegralApiService owner;

    public IntegralTaskHandler(IntegralApiService owner, ApiCallback callback){
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String rawData) {
        String data = rawData;
        // The body must be a JSON object whose keys match IntegralTask fields.
        return JSON.parseObject(data, IntegralTask.class);
    }
}
