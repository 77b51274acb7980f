/*
 * Turns a reply string into a Boolean for a SignService request, acting as its BaseApiCallback.
 */
package com.selsalin.caidaocloud.network.request;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class BooleanParser extends BaseApiCallback {
	final SignService owner;

	public BooleanParser(SignService owner, final ApiCallback callback) {
		super(callback);
		this.owner = owner;
	}

	@Override
	public final Object parseData(String body) {
		Boolean bool = parseBoolean(body);
		return bool;
	}

	private static Boolean parseBoolean(String data) {
		try {
			// Boolean.valueOf yields TRUE only for "true" in any letter case; "1", "yes", an empty
			// string or null all give FALSE.
			return Boolean.valueOf(data);
		} catch (Exception e) {
			e.printStackTrace();
			return Boolean.FALSE;
		}
	}
}
