/*
 * Callback tied to an IMClient that returns the response text exactly as received, with no JSON
 * parsing; BaseApiCallback holds the listener.
 */
package com.selsalin.caidaocloud.network.request;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class ServiceRawHandler extends BaseApiCallback {

    final IMClient owner;

    public ServiceRawHandler(IMClient owner, ApiCallback callback){
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String rawData) {
        return rawData;
    }
}
