/*
 * Returns an ApplyClient reply string unchanged as the parsed result of this BaseApiCallback.
 */
package com.selsalin.caidaocloud.network.request;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

/**
 * String解析类
 */
final class TextPassThroughParser extends BaseApiCallback {
	final ApplyClient owner;

	TextPassThroughParser(ApplyClient owner, ApiCallback apiCallback) {
		super(apiCallback);
		this.owner = owner;
	}

	@Override
	public final Object parseData(String data) {
		// No conversion or validation happens, so empty or null text is passed on as received.
		return data;
	}

}
