/*
 * Parses a body that is itself a JSON array, with no wrapping object, straight into a list of
 * ApprovalFlowsInfo through fastjson and returns that list as the parsed result.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.ApprovalFlowsInfo;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class ApprovalFlowListParser extends BaseApiCallback {

    public ApprovalFlowListParser(PersonInfoRepository api, ApiCallback callback) {
        super(callback);
    }

    @Override
    public final Object parseData(String rawData) {
        return JSONArray.parseArray(rawData, ApprovalFlowsInfo.class);
    }
}
