/*
 * Hands an ApplyClient reply string on unchanged as this BaseApiCallback's parsed result.
 */
package com.selsalin.caidaocloud.network.request;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class TextParser extends BaseApiCallback {
	final ApplyClient owner;

	public TextParser(ApplyClient owner, ApiCallback callback) {
		super(callback);
		this.owner = owner;
	}

	@Override
	public final Object parseData(String data) {
		// The result is the same String that was received, null included.
		return data;
	}

}
