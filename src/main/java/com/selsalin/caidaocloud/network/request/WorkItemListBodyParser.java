/*
 * Parses a reply string holding a JSON array into a List of WorkItemModel, acting as the
 * BaseApiCallback of a SignService request.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.WorkItemModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

import java.util.List;

public final class WorkItemListBodyParser extends BaseApiCallback {
	final SignService owner;

	public WorkItemListBodyParser(SignService owner, final ApiCallback callback) {
		super(callback);
		this.owner = owner;
	}

	@Override
	public final Object parseData(String body) {
		// parseArray creates one WorkItemModel per array element and keeps the array's order;
		// malformed text throws a JSONException.
		List<WorkItemModel> workItemModels = JSONArray.parseArray(body, WorkItemModel.class);
		return workItemModels;
	}
}
