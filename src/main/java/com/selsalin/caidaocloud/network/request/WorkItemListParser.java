/*
 * Parses a reply string holding a JSON array into a List of WorkItemModel, as the BaseApiCallback
 * of a SignService request.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.WorkItemModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

import java.util.List;

public final class WorkItemListParser extends BaseApiCallback {
	final SignService owner;

	public WorkItemListParser(SignService owner, final ApiCallback callback) {
		super(callback);
		this.owner = owner;
	}

	@Override
	public final Object parseData(String body) {
		// Each array element becomes one WorkItemModel in the same order; a syntax error throws a
		// JSONException out of parseData.
		List<WorkItemModel> workItemModelList = JSONArray.parseArray(body, WorkItemModel.class);
		return workItemModelList;
	}
}
