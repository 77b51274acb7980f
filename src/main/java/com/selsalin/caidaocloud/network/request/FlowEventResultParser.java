package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.enity.FlowEventResult;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

/**
 * Used by queryFlowEvent; parses the reply into one FlowEventResult and leaves fastjson errors
 * uncaught.
 */
final class FlowEventResultParser extends BaseApiCallback {
	final SignService owner;

	FlowEventResultParser(SignService owner, ApiCallback apiCallback) {
		super(apiCallback);
		this.owner = owner;
	}

	@Override
	public final Object parseData(String data) {
		return (FlowEventResult) JSONObject.parseObject(data, FlowEventResult.class);
	}
}
