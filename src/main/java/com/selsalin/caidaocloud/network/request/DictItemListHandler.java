/*
 * Parses the response data as a JSON array of DictItemModel objects and returns the list from
 * parseData; CommonClient.loadParmDictByType enqueues this handler with itself as the client.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.DictItemModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

final class DictItemListHandler extends BaseApiCallback // <List<DictItemModel>>
{
    final CommonClient client;

    DictItemListHandler(CommonClient client,
			ApiCallback callback) {
	super(callback);
	this.client = client;
    }

    @Override
    public final Object parseData(String data) {
	return JSONArray.parseArray(data, DictItemModel.class);
    }
}
