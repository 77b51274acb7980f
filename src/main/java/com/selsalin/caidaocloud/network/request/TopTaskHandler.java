/*
 * Callback that maps an IntegralApiService response body onto one IntegralTopTask object with
 * fastjson; BaseApiCallback keeps the listener.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.enity.integral.IntegralTopTask;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class TopTaskHandler extends BaseApiCallback {

    final IntegralApiService owner;

    public TopTaskHandler(IntegralApiService owner, ApiCallback callback){
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String rawData) {
        String data = rawData;
        // The body must be a JSON object; fastjson matches its keys to IntegralTopTask fields.
        return JSONObject.parseObject(data, IntegralTopTask.class);
    }
}
