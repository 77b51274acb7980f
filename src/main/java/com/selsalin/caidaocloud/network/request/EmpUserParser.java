/*
 * Decodes a body holding one JSON object into an EmpUserModel bean through fastjson and returns
 * it, with the field mapping taken from that bean class.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSON;
import com.selsalin.caidaocloud.enity.EmpUserModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

final class EmpUserParser extends BaseApiCallback {

    EmpUserParser(LoginApiService api, ApiCallback callback) {
        super(callback);
    }

    @Override
    public final Object parseData(String rawData) {
        return JSON.parseObject(rawData, EmpUserModel.class);
    }
}
