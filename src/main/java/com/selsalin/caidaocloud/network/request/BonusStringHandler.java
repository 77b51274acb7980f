/*
 * Passes the response data string through parseData unchanged, with no conversion; the BonusClient
 * given to the constructor is only stored.
 */
package com.selsalin.caidaocloud.network.request;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class BonusStringHandler extends BaseApiCallback //<String>
{
	final BonusClient client;

	public BonusStringHandler(BonusClient client, ApiCallback callback) {
		super(callback);
		this.client = client;
	}

	@Override
	public final Object parseData(String data) {
		return data;
	}
}
