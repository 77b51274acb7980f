/*
 * Returns the response body string unchanged as the parsed result, with no JSON decoding, so null
 * or empty text passes through.
 */
package com.selsalin.caidaocloud.network.request;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class PlainTextParserB extends BaseApiCallback {

    public PlainTextParserB(LoginApiService api, ApiCallback callback) {
        super(callback);
    }

    @Override
    public final Object parseData(String rawData) {
        return rawData;
    }
}
