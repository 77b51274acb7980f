/*
 * Parses the response data string as a JSON array of AdjustQuotaModel objects with fastjson and
 * returns that list from the parseData override; the CommonClient passed in is only stored in a
 * field.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.AdjustQuotaModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class AdjustQuotaHandler  extends BaseApiCallback //<List<AdjustQuotaModel>>
{
	final CommonClient client;

	public AdjustQuotaHandler(CommonClient client, ApiCallback callback) {
		super(callback);
		this.client = client;
	}

	@Override
	public final Object parseData(String data) {
		return JSONArray.parseArray(data,AdjustQuotaModel.class);
	}
}
