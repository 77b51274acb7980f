/*
 * Parses a reply string into one CheckQuiteResult with fastjson, as the BaseApiCallback of an
 * ApplyClient request.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.enity.CheckQuiteResult;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class CheckQuiteResultParser  extends BaseApiCallback {
	final ApplyClient owner;

	public CheckQuiteResultParser(ApplyClient owner, ApiCallback callback) {
		super(callback);
		this.owner = owner;
	}

	@Override
	public final Object parseData(String data) {
		// Malformed JSON throws a JSONException out of parseData, since nothing here catches it.
		return JSONObject.parseObject(data, CheckQuiteResult.class);
	}
}
