/*
 * Parses the response data as a JSON array of ApprovalUser objects through fastjson and returns
 * that list from parseData. The ApplyClient given to the constructor is kept in a final field
 * declared below it.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.ApprovalUser;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class ApprovalUserHandler extends BaseApiCallback {
    public ApprovalUserHandler(ApplyClient client, ApiCallback callback) {
        super(callback);
        this.client = client;
    }
    final ApplyClient client;
    @Override
    public final Object parseData(String data) {
        return JSONArray.parseArray(data, ApprovalUser.class);
    }
}
