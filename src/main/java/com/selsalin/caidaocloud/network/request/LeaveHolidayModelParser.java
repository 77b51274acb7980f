/*
 * Parses a reply string into one LeaveHolidayModel with fastjson, acting as the BaseApiCallback of
 * an ApplyClient request.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.enity.LeaveHolidayModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class LeaveHolidayModelParser  extends BaseApiCallback {
	final ApplyClient owner;

	public LeaveHolidayModelParser(ApplyClient owner, ApiCallback callback) {
		super(callback);
		this.owner = owner;
	}

	@Override
	public final Object parseData(String data) {
		// Malformed JSON makes parseObject throw a JSONException, which parseData does not catch.
		return JSONObject.parseObject(data, LeaveHolidayModel.class);
	}
}
