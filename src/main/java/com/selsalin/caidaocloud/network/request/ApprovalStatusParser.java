/*
 * Maps a body holding a single JSON object onto a PersonApprovalStatus bean through fastjson;
 * PersonInfoRepository.loadApprovalStatus enqueues this parser for its approval status request.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSON;
import com.selsalin.caidaocloud.enity.PersonApprovalStatus;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

final class ApprovalStatusParser extends BaseApiCallback {

    ApprovalStatusParser(PersonInfoRepository api, ApiCallback callback) {
        super(callback);
    }

    @Override
    public final Object parseData(String rawData) {
        return JSON.parseObject(rawData, PersonApprovalStatus.class);
    }
}
