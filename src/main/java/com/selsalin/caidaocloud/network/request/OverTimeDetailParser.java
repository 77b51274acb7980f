/*
 * Parses a reply string into one OverTimeDetail with fastjson, acting as the BaseApiCallback of an
 * ApplyClient request.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.enity.OverTimeDetail;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class OverTimeDetailParser extends BaseApiCallback {
	final ApplyClient owner;

	public OverTimeDetailParser(ApplyClient owner, ApiCallback callback) {
		super(callback);
		this.owner = owner;
	}

	@Override
	public final Object parseData(String data) {
		// JSON properties map to OverTimeDetail fields by name; malformed JSON throws a
		// JSONException.
		return JSONObject.parseObject(data, OverTimeDetail.class);
	}
}
