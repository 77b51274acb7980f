package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.enity.SignResult;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

/**
 * Used by modifySignResult; parses the reply object into a SignResult and lets parse errors
 * propagate.
 */
final class SignModifyResultParser extends BaseApiCallback {
	final SignService owner;
	
	SignModifyResultParser(SignService owner, ApiCallback apiCallback) {
		super(apiCallback);
		this.owner = owner;
	}

	@Override
	public final Object parseData(String data) {
		return (SignResult) JSONObject.parseObject(data, SignResult.class);
	}
}
