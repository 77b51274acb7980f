/*
 * Parses a reply string holding a JSON array into a list of ApprovalFlowsInfo, as a
 * BaseApiCallback bound to an ApplyClient.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.ApprovalFlowsInfo;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

/**
 * 审批流程解析器
 */
public final class ApprovalFlowsListParser extends BaseApiCallback {
	final ApplyClient owner;

	public ApprovalFlowsListParser(ApplyClient owner, ApiCallback callback) {
		super(callback);
		this.owner = owner;
	}

	@Override
	public final Object parseData(String data) {
		// parseArray builds one ApprovalFlowsInfo per array element and keeps the array's order.
		return JSONArray.parseArray(data, ApprovalFlowsInfo.class);
	}
}
