/*
 * Parses a reply string holding a JSON array into a List of FieldSignResult, acting as the
 * BaseApiCallback of a SignService request.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.FieldSignResult;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

import java.util.List;

public final class FieldSignResultListParser extends BaseApiCallback {
	final SignService owner;

	public FieldSignResultListParser(SignService owner, final ApiCallback callback) {
		super(callback);
		this.owner = owner;
	}

	@Override
	public final Object parseData(String body) {
		// parseArray builds one FieldSignResult per array element, in array order; malformed JSON
		// throws a JSONException.
		List<FieldSignResult> fieldSignResultList = JSONArray.parseArray(body,FieldSignResult.class);
		return fieldSignResultList;
	}
}
