/*
 * Passes an ApplyClient reply string through unchanged and marks itself as a raw-response handler.
 */
package com.selsalin.caidaocloud.network.request;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

/**
 * String解析类,原始解析数据传递
 */
public final class SilentTextParser extends BaseApiCallback {
	final ApplyClient owner;

	public SilentTextParser(ApplyClient owner, ApiCallback callback) {
		super(callback);
		this.owner = owner;
	}

	@Override
	public final Object parseData(String data) {
		return data;
	}

	@Override
	public final boolean isRawResponse() {
		return true;
	}
}
