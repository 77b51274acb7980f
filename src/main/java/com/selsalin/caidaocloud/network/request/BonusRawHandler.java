/*
 * Returns the response data string unchanged from parseData, so no JSON mapping takes place; the
 * BonusClient reference is only stored.
 */
package com.selsalin.caidaocloud.network.request;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class BonusRawHandler extends BaseApiCallback //<String>
{
	final BonusClient client;

	public BonusRawHandler(BonusClient client, ApiCallback callback) {
		super(callback);
		this.client = client;
	}

	@Override
	public final Object parseData(String data) {
		return data;
	}

}
