/*
 * Turns a reply string into an Integer for a PolicyRepository request, acting as its
 * BaseApiCallback.
 */
package com.selsalin.caidaocloud.network.request;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

/**
 * Integer包装类解析类
 */
public final class IntegerParser extends BaseApiCallback {
    final PolicyRepository owner;

    public IntegerParser(PolicyRepository owner, ApiCallback callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String data) {
        // "-7" gives -7 (autoboxed), while null, empty text, spaces or a decimal throw
        // NumberFormatException, uncaught here.
        return Integer.parseInt(data);
    }
}
