/*
 * Maps the response data to a list of IMContactEntity objects through fastjson and returns it from
 * parseData; IMClient.loadFriends enqueues this handler.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.im.entity.IMContactEntity;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

final class FriendListHandler extends BaseApiCallback //<List<IMContactEntity>>
{
	final IMClient client;

	FriendListHandler(IMClient client, ApiCallback callback) {
		super(callback);
		this.client = client;
	}

	@Override
	public final Object parseData(String data) {
		return JSONArray.parseArray(data, IMContactEntity.class);
	}
}
