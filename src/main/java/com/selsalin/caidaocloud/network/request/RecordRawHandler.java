/*
 * Callback tied to a LoginApiService that passes the response text through unchanged, leaving any
 * parsing to whoever consumes the result.
 */
package com.selsalin.caidaocloud.network.request;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class RecordRawHandler extends BaseApiCallback {

    final LoginApiService owner;

    public RecordRawHandler(LoginApiService owner, ApiCallback callback){
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String rawData) {
        String data = rawData;
        return data;
    }
}
