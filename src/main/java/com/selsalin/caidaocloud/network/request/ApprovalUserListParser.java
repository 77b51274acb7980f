/*
 * Parses a JSON array string into a List of ApprovalUser with fastjson, passing the ApiCallback up
 * to BaseApiCallback; its body matches ApprovalUserArrayParser, and the stored ApplyClient owner
 * is not read here.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.ApprovalUser;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class ApprovalUserListParser extends BaseApiCallback {

    final ApplyClient parserOwner;

    public ApprovalUserListParser(ApplyClient owner, ApiCallback apiCallback) {
        super(apiCallback);
        parserOwner = owner;
    }

    @Override
    public final Object parseData(String s) {
        // The list is returned as Object to satisfy the parseData signature.
        return JSONArray.parseArray(s, ApprovalUser.class);
    }
}
