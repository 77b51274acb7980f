package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.FieldSignModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

/**
 * Used by getFieldSignList; turns the JSON array reply into a List of FieldSignModel.
 */
final class FieldSignListParser extends BaseApiCallback {
	final SignService owner;

	FieldSignListParser(SignService owner, ApiCallback apiCallback) {
		super(apiCallback);
		this.owner = owner;
	}

	@Override
	public final Object parseData(String data) {
		return JSONArray.parseArray(data, FieldSignModel.class);
	}
}
