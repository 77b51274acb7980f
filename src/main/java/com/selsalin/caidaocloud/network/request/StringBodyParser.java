/*
 * Passes an ApplyClient reply string through unchanged as the parsed result of this
 * BaseApiCallback.
 */
package com.selsalin.caidaocloud.network.request;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

/**
 * String解析类
 */
public final class StringBodyParser extends BaseApiCallback {
	final ApplyClient owner;

	public StringBodyParser(ApplyClient owner, final ApiCallback callback) {
		super(callback);
		this.owner = owner;
	}

	@Override
	public final Object parseData(String body) {
		// The body is neither parsed nor trimmed, so null or empty text is returned as it is.
		return body;
	}
}
