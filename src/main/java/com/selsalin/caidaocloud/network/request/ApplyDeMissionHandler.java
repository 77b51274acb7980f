/*
 * Returns the response data string unchanged from parseData for the punch-card request that
 * ApplyClient.submitDeMission enqueues; the ApplyClient reference is only stored.
 */
package com.selsalin.caidaocloud.network.request;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

final class ApplyDeMissionHandler extends BaseApiCallback { //<String>
    final ApplyClient client;

    ApplyDeMissionHandler(ApplyClient client, ApiCallback callback) {
	super(callback);
	this.client = client;
    }

    @Override
    public final Object parseData(String data) {
	return data;
    }
}
