/*
 * Parses a reply string into one WorkFlowResult with fastjson, acting as the BaseApiCallback of a
 * SignService request.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.enity.WorkFlowResult;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class WorkFlowResultParser extends BaseApiCallback {
	final SignService owner;

	public WorkFlowResultParser(SignService owner, final ApiCallback callback) {
		super(callback);
		this.owner = owner;
	}

	@Override
	public final Object parseData(String body) {
		// JSON properties are matched to WorkFlowResult fields by name; malformed text throws a
		// JSONException that is not caught here.
		WorkFlowResult workFlowResult = JSONObject.parseObject(body, WorkFlowResult.class);
		return workFlowResult;
	}
}
