/*
 * Maps the response data string to one BonusInfo object with fastjson and returns it from
 * parseData; BonusClient.loadBonusInfo enqueues this handler.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.enity.BonusInfo;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

final class BonusInfoHandler extends BaseApiCallback //<BonusInfo>
{
	final BonusClient client;

	BonusInfoHandler(BonusClient client, ApiCallback callback) {
		super(callback);
		this.client = client;
	}

	@Override
	public final Object parseData(String data) {
		return JSONObject.parseObject(data,BonusInfo.class);
	}
}
