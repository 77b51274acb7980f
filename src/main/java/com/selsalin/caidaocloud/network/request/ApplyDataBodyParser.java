/*
 * Parses a reply string as one JSON object into an ApplyDataResult with fastjson, serving as a
 * BaseApiCallback bound to an ApplyClient.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.enity.ApplyDataResult;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

final class ApplyDataBodyParser extends BaseApiCallback {
	final ApplyClient owner;

	ApplyDataBodyParser(ApplyClient owner, ApiCallback apiCallback) {
		super(apiCallback);
		this.owner = owner;
	}

	@Override
	public final Object parseData(String data) {
		// Malformed JSON makes fastjson throw a JSONException, which is not caught here.
		return (ApplyDataResult) JSONObject.parseObject(data, ApplyDataResult.class);
	}
}
