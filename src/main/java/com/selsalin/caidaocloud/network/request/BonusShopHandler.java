/*
 * Parses the response data as a JSON array of BonusShop objects with fastjson and returns the list
 * from parseData; the BonusClient is only kept in a field.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.BonusShop;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class BonusShopHandler  extends BaseApiCallback //<List<BonusShop>>
{
	final BonusClient client;

	public BonusShopHandler(BonusClient client, ApiCallback callback) {
		super(callback);
		this.client = client;
	}

	@Override
	public final Object parseData(String data) {
		return JSONArray.parseArray(data,BonusShop.class);
	}
}
