/*
 * Callback that maps an IntegralApiService response body onto one RedEvpDetail object; the
 * listener is handed to BaseApiCallback.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSON;
import com.selsalin.caidaocloud.enity.integral.RedEvpDetail;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class RedEvpDetailHandler extends BaseApiCallback {

    final IntegralApiService owner;

    public RedEvpDetailHandler(IntegralApiService owner, ApiCallback callback){
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String rawData) {
        String data = rawData;
        // The body must be a JSON object; fastjson fills RedEvpDetail by key name.
        return JSON.parseObject(data, RedEvpDetail.class);
    }
}
