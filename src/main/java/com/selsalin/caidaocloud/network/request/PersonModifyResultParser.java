/*
 * Decodes a body holding one JSON object into a PersonModifyResult bean through fastjson and
 * returns it, with field mapping taken from that bean class.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSON;
import com.selsalin.caidaocloud.enity.PersonModifyResult;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class PersonModifyResultParser extends BaseApiCallback {

    public PersonModifyResultParser(PersonInfoRepository api, ApiCallback callback) {
        super(callback);
    }

    @Override
    public final Object parseData(String rawData) {
        return JSON.parseObject(rawData, PersonModifyResult.class);
    }
}
