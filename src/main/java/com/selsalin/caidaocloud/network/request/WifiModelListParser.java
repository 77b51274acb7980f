/*
 * Parses a reply string holding a JSON array into a List of WifiModel, acting as the
 * BaseApiCallback of a SignService request.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.WifiModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

import java.util.List;

public final class WifiModelListParser extends BaseApiCallback {
	final SignService owner;

	public WifiModelListParser(SignService owner, final ApiCallback callback) {
		super(callback);
		this.owner = owner;
	}

	@Override
	public final Object parseData(String body) {
		// parseArray builds one WifiModel per array element, in order; malformed JSON throws a
		// JSONException out of parseData.
		List<WifiModel> wifiModels = JSONArray.parseArray(body, WifiModel.class);
		return wifiModels;
	}

}
