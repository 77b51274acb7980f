/*
 * Turns an API response holding a JSON array into a List of ApprovalNode objects through fastjson,
 * while BaseApiCallback receives the wrapped ApiCallback; the ApplyClient owner is stored but not
 * read in this class.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.ApprovalNode;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

final class ApprovalNodeListParser extends BaseApiCallback {

    final ApplyClient parserOwner;

    ApprovalNodeListParser(ApplyClient owner, ApiCallback apiCallback) {
        super(apiCallback);
        parserOwner = owner;
    }

    @Override
    public final Object parseData(String s) {
        // fastjson builds a List<ApprovalNode>, which is returned as Object to match the parseData
        // override.
        return JSONArray.parseArray(s, ApprovalNode.class);
    }
}
