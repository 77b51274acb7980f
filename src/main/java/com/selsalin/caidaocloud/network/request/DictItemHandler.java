/*
 * Parses the response data as a JSON array of DictItemModel objects with fastjson and returns the
 * list from parseData. Its parsing matches DictItemListHandler's, but it holds an ApplyClient.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.DictItemModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class DictItemHandler extends BaseApiCallback // <List<DictItemModel>>
{
    final ApplyClient client;

    public DictItemHandler(ApplyClient client,ApiCallback callback) {
	super(callback);
	this.client = client;
    }

    @Override
    public final Object parseData(String data) {
	return JSONArray.parseArray(data,DictItemModel.class);
    }

}
