/*
 * Callback tied to an ApplyClient whose parseData returns the response text exactly as received,
 * with no JSON parsing; the listener is handed to BaseApiCallback.
 */
package com.selsalin.caidaocloud.network.request;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

final class AuxRawHandler extends BaseApiCallback {

    final ApplyClient owner;

    AuxRawHandler(ApplyClient owner, ApiCallback callback){
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String rawData) {
        return rawData;
    }
}
