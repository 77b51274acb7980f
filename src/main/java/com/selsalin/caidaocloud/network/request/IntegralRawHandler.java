/*
 * Pass-through callback used by loadTotalRedHat and loadBannerList: parseData returns the body
 * text unchanged, so those listeners receive a String.
 */
package com.selsalin.caidaocloud.network.request;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

final class IntegralRawHandler extends BaseApiCallback {

    final IntegralApiService owner;

    IntegralRawHandler(IntegralApiService owner, ApiCallback callback){
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String rawData) {
        return rawData;
    }
}
