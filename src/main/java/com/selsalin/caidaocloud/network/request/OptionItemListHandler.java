/*
 * Parses the response data as a JSON array of OptionItemModel objects and returns the list from
 * parseData. It parses like OptionItemHandler but holds a CommonClient.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.OptionItemModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class OptionItemListHandler extends BaseApiCallback // <List<OptionItemModel>>
{
	final CommonClient client;

	public OptionItemListHandler(CommonClient client, ApiCallback callback) {
		super(callback);
		this.client = client;
	}

	@Override
	public final Object parseData(String data) {
		return JSONArray.parseArray(data,OptionItemModel.class);
	}
}
