/*
 * Turns a reply string into an Integer for a PolicyRepository request.
 */
package com.selsalin.caidaocloud.network.request;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class IntegerCodeParser extends BaseApiCallback {
    final PolicyRepository owner;

    public IntegerCodeParser(PolicyRepository owner, ApiCallback callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String data) {
        // "42" gives 42 (autoboxed); null, an empty string, "4.2" or anything above 2147483647
        // throws NumberFormatException.
        return Integer.parseInt(data);
    }
}
