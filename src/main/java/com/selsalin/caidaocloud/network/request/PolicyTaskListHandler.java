/*
 * Callback enqueued by loadPolicyIntegralTasks that parses a JSON array body into a List of
 * PolicyIntegralTask objects.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.integral.PolicyIntegralTask;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

final class PolicyTaskListHandler extends BaseApiCallback {

    final IntegralApiService owner;

    PolicyTaskListHandler(IntegralApiService owner, ApiCallback callback){
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String rawData) {
        String data = rawData;
        // One PolicyIntegralTask per array element, in order.
        return JSONArray.parseArray(data, PolicyIntegralTask.class);
    }
}
