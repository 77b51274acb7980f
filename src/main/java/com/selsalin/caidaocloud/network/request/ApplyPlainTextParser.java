/*
 * Response parser for ApplyClient requests whose data is plain text; the constructor hands the
 * caller's ApiCallback to BaseApiCallback.
 */
package com.selsalin.caidaocloud.network.request;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

/**
 * Passes the reply text through unchanged; with no parsing, parseData cannot throw.
 */
final class ApplyPlainTextParser extends BaseApiCallback {
	final ApplyClient owner;

	ApplyPlainTextParser(ApplyClient owner, ApiCallback apiCallback) {
		super(apiCallback);
		this.owner = owner;
	}

	@Override
	public final Object parseData(String data) {
		// Returns the string as is, so null data stays null.
		return data;
	}
}
