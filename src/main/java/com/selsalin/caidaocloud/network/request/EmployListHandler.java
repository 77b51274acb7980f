/*
 * Maps the response data to a list of EmployModel objects for IMClient.searchEmployees. That call
 * is stored as pendingCall, so cancelRequest can stop it.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.EmployModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

final class EmployListHandler extends BaseApiCallback //<List<EmployModel>>
{
	final IMClient client;

	EmployListHandler(IMClient client, ApiCallback callback) {
		super(callback);
		this.client = client;
	}

	@Override
	public final Object parseData(String data) {
		return JSONArray.parseArray(data, EmployModel.class);
	}
}
