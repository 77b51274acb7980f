/*
 * Parses a reply string into one SignResult with fastjson, acting as the BaseApiCallback of a
 * SignService request.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.enity.SignResult;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class SignResultParser extends BaseApiCallback {
	final SignService owner;

	public SignResultParser(SignService owner, final ApiCallback callback) {
		super(callback);
		this.owner = owner;
	}

	@Override
	public final Object parseData(String body) {
		// Unknown JSON properties are skipped by default, but malformed text throws a
		// JSONException out of parseData.
		SignResult signResult = JSONObject.parseObject(body, SignResult.class);
		return signResult;
	}

}
