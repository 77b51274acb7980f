/*
 * Returns the response data string as it is from parseData; the IMClient reference is only kept in
 * a field.
 */
package com.selsalin.caidaocloud.network.request;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class ImTextHandler extends BaseApiCallback //<String>
{
	final IMClient client;

	public ImTextHandler(IMClient client, ApiCallback callback) {
		super(callback);
		this.client = client;
	}

	@Override
	public final Object parseData(String data) {
		return  data;
	}
}
