/*
 * Maps the response data to one OrgModel object for IMClient.loadOrgInfo, whose call is kept as
 * pendingCall so that cancelRequest can stop it.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSON;
import com.selsalin.caidaocloud.im.entity.OrgModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

final class OrgInfoHandler extends BaseApiCallback // <OrgModel>
{
	final IMClient client;

	OrgInfoHandler(IMClient client, ApiCallback callback) {
		super(callback);
		this.client = client;
	}

	@Override
	public final Object parseData(String data) {
		return JSON.parseObject(data,OrgModel.class);
	}
}
