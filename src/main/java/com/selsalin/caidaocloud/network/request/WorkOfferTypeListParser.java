/*
 * Parses a reply string holding a JSON array into a list of WorkOfferType, acting as the
 * BaseApiCallback of an ApplyClient request.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.WorkOfferType;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

final class WorkOfferTypeListParser extends BaseApiCallback {
	final ApplyClient owner;

	WorkOfferTypeListParser(ApplyClient owner, ApiCallback apiCallback) {
		super(apiCallback);
		this.owner = owner;
	}

	@Override
	public final Object parseData(String data) {
		// parseArray builds one WorkOfferType per element, in array order, with no error handling
		// here.
		return JSONArray.parseArray(data, WorkOfferType.class);
	}
}
