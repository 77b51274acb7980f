/*
 * Parses the response data as a JSON array of HolidayAllRemainModel objects with fastjson and
 * returns the list from parseData; the CommonClient given to the constructor is only stored.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.HolidayAllRemainModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class HolidayRemainHandler  extends BaseApiCallback //<List<HolidayAllRemainModel>>
{
	final CommonClient client;

	public HolidayRemainHandler(CommonClient client, ApiCallback callback) {
		super(callback);
		this.client = client;
	}

	@Override
	public final Object parseData(String data) {
		return JSONArray.parseArray(data,HolidayAllRemainModel.class);
	}
}
