/*
 * Parses the response data string into an untyped fastjson JSONObject and returns it from
 * parseData; the CommonClient is only stored.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class JsonObjectHandler  extends BaseApiCallback // <JSONObject>
{
	final CommonClient client;

	public JsonObjectHandler(CommonClient client, ApiCallback callback) {
		super(callback);
		this.client = client;
	}

	@Override
	public final Object parseData(String data) {
		return JSONObject.parseObject(data);
	}
}
