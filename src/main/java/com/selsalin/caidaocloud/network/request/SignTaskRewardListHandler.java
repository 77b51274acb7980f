/*
 * Callback that parses an IntegralApiService response body, a JSON array, into a List of
 * IntegralSignTaskReward; the listener goes to BaseApiCallback.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.integral.IntegralSignTaskReward;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class SignTaskRewardListHandler extends BaseApiCallback {

    final IntegralApiService owner;

    public SignTaskRewardListHandler(IntegralApiService owner, ApiCallback callback){
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String rawData) {
        String data = rawData;
        // Each element maps to one IntegralSignTaskReward, in the same order as the array.
        return JSONArray.parseArray(data, IntegralSignTaskReward.class);
    }
}
