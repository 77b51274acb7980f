/*
 * Parses a reply string holding a JSON array into a list of PolicyPointPerson, acting as the
 * BaseApiCallback of a PolicyRepository request.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.policy.PolicyPointPerson;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

final class PolicyPointPersonListParser extends BaseApiCallback {
    final PolicyRepository owner;

    PolicyPointPersonListParser(PolicyRepository owner, ApiCallback callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String data) {
        // parseArray creates one PolicyPointPerson per element, in array order; malformed text
        // throws a JSONException.
        return JSONArray.parseArray(data, PolicyPointPerson.class);
    }
}
