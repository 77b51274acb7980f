/*
 * Parses the response data as a JSON array of TipsDataModel objects with fastjson and returns that
 * list from parseData; the CommonClient is only stored.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.TipsDataModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class TipsDataHandler extends BaseApiCallback //<List<TipsDataModel>>
{
	final CommonClient client;

	public  TipsDataHandler(CommonClient client, ApiCallback callback) {
		super(callback);
		this.client = client;
	}

	@Override
	public final Object parseData(String data) {
		return JSONArray.parseArray(data, TipsDataModel.class);
	}
}
