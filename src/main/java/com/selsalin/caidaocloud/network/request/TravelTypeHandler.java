/*
 * Parses travel types into LeaveTypeModel objects, the same model LeaveTypeHandler uses.
 * ApplyClient.loadTravelTypes enqueues it, and parseData returns the list.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.LeaveTypeModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

final class TravelTypeHandler extends BaseApiCallback //<List<LeaveTypeModel>>
{
    final ApplyClient client;

    TravelTypeHandler(ApplyClient applyClient, ApiCallback callback) {
	super(callback);
	this.client = applyClient;
    }

    @Override
    public final Object parseData(String data) {
	return JSONArray.parseArray(data,LeaveTypeModel.class);
    }
}
