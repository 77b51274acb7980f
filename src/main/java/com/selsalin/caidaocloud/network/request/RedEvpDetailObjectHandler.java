/*
 * Callback that parses a response body into a single RedEvpDetail, in the same way
 * RedEvpDetailHandler does; the listener goes to BaseApiCallback.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSON;
import com.selsalin.caidaocloud.enity.integral.RedEvpDetail;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class RedEvpDetailObjectHandler extends BaseApiCallback {

    final IntegralApiService owner;

    public RedEvpDetailObjectHandler(IntegralApiService owner, ApiCallback callback){
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String rawData) {
        String data = rawData;
        // Identical parse to RedEvpDetailHandler, giving a RedEvpDetail built from a JSON object.
        return JSON.parseObject(data, RedEvpDetail.class);
    }
}
