/*
 * Decodes a body holding one JSON object into a PersonInfoAllModel through fastjson;
 * PersonInfoRepository.loadPersonInfoDetail enqueues this parser for the detail request.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSON;
import com.selsalin.caidaocloud.enity.PersonInfoAllModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

final class PersonInfoAllParser extends BaseApiCallback {

    PersonInfoAllParser(PersonInfoRepository api, ApiCallback callback) {
        super(callback);
    }

    @Override
    public final Object parseData(String rawData) {
        return JSON.parseObject(rawData, PersonInfoAllModel.class);
    }
}
