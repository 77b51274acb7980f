/*
 * Parses the response data as a JSON array of OptionItemModel objects with fastjson and returns
 * the list from parseData; the ApplyClient is only kept in a field.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.OptionItemModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class OptionItemHandler extends BaseApiCallback // <List<OptionItemModel>>
{
    final ApplyClient client;

    public OptionItemHandler(ApplyClient client,
			ApiCallback callback) {
	super(callback);
	this.client = client;
    }

    @Override
    public final Object parseData(String data) {
	return JSONArray.parseArray(data,OptionItemModel.class);
    }
}
