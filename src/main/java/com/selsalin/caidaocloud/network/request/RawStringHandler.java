/*
 * Callback tied to an IntegralApiService that returns the body text as received, with no JSON
 * parsing; the listener is kept by BaseApiCallback.
 */
package com.selsalin.caidaocloud.network.request;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class RawStringHandler extends BaseApiCallback {

    final IntegralApiService owner;

    public RawStringHandler(IntegralApiService owner, ApiCallback callback){
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String rawData) {
        return rawData;
    }
}
