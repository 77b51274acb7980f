/*
 * Parses a reply string into one ApplyFilterResult with fastjson, acting as the BaseApiCallback
 * that an ApplyClient request hands its reply to.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.enity.ApplyFilterResult;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class ApplyFilterResultParser extends BaseApiCallback {
	final ApplyClient owner;

	public ApplyFilterResultParser(ApplyClient owner, final ApiCallback callback) {
		super(callback);
		this.owner = owner;
	}

	@Override
	public final Object parseData(String body) {
		// Properties are matched to ApplyFilterResult fields by name, and malformed JSON throws a
		// JSONException out of parseData.
		ApplyFilterResult approvalArrayJsonModels = JSONObject.parseObject(body, ApplyFilterResult.class);
		return approvalArrayJsonModels;
	}
}
