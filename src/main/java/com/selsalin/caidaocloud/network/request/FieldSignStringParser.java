package com.selsalin.caidaocloud.network.request;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

/**
 * Used by submitFieldSign; the reply text reaches the callback unchanged.
 */
final class FieldSignStringParser extends BaseApiCallback {

	final SignService owner;
	FieldSignStringParser(SignService owner, ApiCallback apiCallback) {
		super(apiCallback);
		this.owner = owner;
	}

	@Override
	public final Object parseData(String data) {
		return data;
	}
}
