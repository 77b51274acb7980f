/*
 * Hands an ApplyClient reply string on unchanged as the parsed result of this BaseApiCallback.
 */
package com.selsalin.caidaocloud.network.request;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

final class RawStringParser extends BaseApiCallback {
	final ApplyClient owner;

	RawStringParser(ApplyClient owner, ApiCallback apiCallback) {
		super(apiCallback);
		this.owner = owner;
	}

	@Override
	public final Object parseData(String data) {
		// No parsing happens, so null or empty input is returned as it is.
		return data;
	}
}
