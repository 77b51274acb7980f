/*
 * Parses a body that is itself a JSON array into a list of PolicyModel through fastjson;
 * PolicyRepository.searchCorpPolicy enqueues it for policy search results.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.policy.PolicyModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

final class PolicyListParser extends BaseApiCallback {

    PolicyListParser(PolicyRepository api, ApiCallback callback) {
        super(callback);
    }

    @Override
    public final Object parseData(String rawData) {
        // The full raw body goes to standard error on every call, before parsing.
        System.err.println(rawData);
        return JSONArray.parseArray(rawData, PolicyModel.class);
    }
}
