/*
 * Parses the response data as a JSON array of LeaveTypeModel objects and returns the list from
 * parseData; ApplyClient.loadLeaveTypes enqueues this handler with itself as the client.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.LeaveTypeModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

final class LeaveTypeHandler extends BaseApiCallback //<List<LeaveTypeModel>>
{
    final ApplyClient client;



    LeaveTypeHandler(ApplyClient applyClient, ApiCallback callback) {
	super(callback);
	this.client = applyClient;
    }

    @Override
    public final Object parseData(String data) {
	return JSONArray.parseArray(data,LeaveTypeModel.class);
    }
}
