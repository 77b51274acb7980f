/*
 * Returns the response data string unchanged from parseData, so no mapping is applied; the
 * ApplyClient reference is only stored.
 */
package com.selsalin.caidaocloud.network.request;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class StringHandler extends BaseApiCallback // <String>
{
    final ApplyClient client;

    public StringHandler(ApplyClient client, ApiCallback callback) {
	super( callback);
	this.client = client;
    }

    @Override
    public final Object parseData(String data) {
	return data;
    }
}
