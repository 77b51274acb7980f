/*
 * Returns an ApplyClient reply string unchanged as the parsed result of this BaseApiCallback.
 */
package com.selsalin.caidaocloud.network.request;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class RawTextParser extends BaseApiCallback {
	final ApplyClient owner;

	public RawTextParser(ApplyClient owner, final ApiCallback callback) {
		super(callback);
		this.owner = owner;
	}

	@Override
	public final Object parseData(String body) {
		// The result is the same String object that was passed in.
		return body;
	}

}
