/*
 * Passes an ApplyClient reply string through unchanged as the parsed result of this
 * BaseApiCallback.
 */
package com.selsalin.caidaocloud.network.request;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

final class RawBodyParser extends BaseApiCallback {
    final ApplyClient owner;

    RawBodyParser(ApplyClient owner, ApiCallback apiCallback) {
        super(apiCallback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String data) {
        // Whatever comes in, including null or empty text, comes out as it is.
        return data;
    }
}
