/*
 * Callback tied to an IMClient that passes the body text through unchanged, so the listener side
 * receives a String and does any parsing itself.
 */
package com.selsalin.caidaocloud.network.request;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class ServiceStringHandler extends BaseApiCallback {

    final IMClient owner;

    public ServiceStringHandler(IMClient owner, ApiCallback callback){
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String rawData) {
        String data = rawData;
        return data;
    }
}
