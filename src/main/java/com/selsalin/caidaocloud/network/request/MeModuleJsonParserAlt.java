/*
 * Returns the response body parsed as an untyped fastjson JSONObject, leaving the receiver to read
 * each field by key without a bean class.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class MeModuleJsonParserAlt extends BaseApiCallback {

    public MeModuleJsonParserAlt(MeModuleRepository api, ApiCallback callback) {
        super(callback);
    }

    @Override
    public final Object parseData(String rawData) {
        return JSONObject.parseObject(rawData);
    }
}
