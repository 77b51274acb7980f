/*
 * Converts the data string with Boolean.valueOf, which yields true only for "true" in any letter
 * case; any other text, including null, gives false.
 */
package com.selsalin.caidaocloud.network.request;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class BooleanHandler extends BaseApiCallback //<Boolean>
{
	final ApplyClient client;

	public BooleanHandler(ApplyClient client, ApiCallback callback) {
		super(callback);
		this.client = client;
	}

	@Override
	public final Object parseData(String data) {
		return Boolean.valueOf(data);
	}
}
