/*
 * Parses a reply string into one BlueSignResult with fastjson, acting as the BaseApiCallback that
 * a SignService request uses.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSON;
import com.selsalin.caidaocloud.enity.BlueSignResult;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class BlueSignResultParser extends BaseApiCallback {
	final SignService owner;

	public BlueSignResultParser(SignService owner, final ApiCallback callback) {
		super(callback);
		this.owner = owner;
	}

	@Override
	public final Object parseData(String body) {
		// JSON.parseObject is the same static method that JSONObject.parseObject reaches, since
		// JSONObject extends JSON.
		BlueSignResult blueSignResult = JSON.parseObject(body, BlueSignResult.class);
		return blueSignResult;
	}
}
