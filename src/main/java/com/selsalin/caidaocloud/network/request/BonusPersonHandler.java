/*
 * Parses the response data as a JSON array of BonusPerson objects with fastjson and returns the
 * list from parseData; the BonusClient is only kept in a field.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.BonusPerson;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class BonusPersonHandler extends BaseApiCallback //<List<BonusPerson>>
{
	final BonusClient client;

	public BonusPersonHandler(BonusClient client, ApiCallback callback) {
		super(callback);
		this.client = client;
	}

	@Override
	public final Object parseData(String data) {
		return JSONArray.parseArray(data, BonusPerson.class);
	}
}
