/*
 * Parses a body that is itself a JSON array into a list of PersonHistory through fastjson;
 * PersonInfoRepository.loadApprovalRecords enqueues it for its approval record request.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.PersonHistory;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

final class PersonHistoryListParser extends BaseApiCallback {

    PersonHistoryListParser(PersonInfoRepository api, ApiCallback callback) {
        super(callback);
    }

    @Override
    public final Object parseData(String rawData) {
        return JSONArray.parseArray(rawData, PersonHistory.class);
    }
}
