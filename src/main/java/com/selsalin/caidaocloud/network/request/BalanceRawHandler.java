/*
 * Callback for IntegralApiService requests that passes the response text through untouched, so
 * whoever consumes the result gets a String and does any parsing itself.
 */
package com.selsalin.caidaocloud.network.request;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class BalanceRawHandler extends BaseApiCallback {

    final IntegralApiService owner;

    public BalanceRawHandler(IntegralApiService owner, ApiCallback callback){
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String rawData) {
        // No parsing or trimming; null or empty text comes back as is.
        String data = rawData;
        return data;
    }
}
