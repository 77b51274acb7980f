package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSON;
import com.selsalin.caidaocloud.im.entity.OrgModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

/**
 * Used by loadTeamInfo, and parses the data as one OrgModel object.
 */
final class TeamInfoHandler extends BaseApiCallback //<OrgModel>
{
	final IMClient client;

	TeamInfoHandler(IMClient client, ApiCallback callback) {
		super(callback);
		this.client = client;
	}

	@Override
	public final Object parseData(String data) {
		return JSON.parseObject(data,OrgModel.class);
	}
}
