/*
 * Returns a PolicyRepository reply string unchanged as the parsed result of this BaseApiCallback.
 */
package com.selsalin.caidaocloud.network.request;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

/**
 * 字符串解析类
 */
public final class StringParser extends BaseApiCallback {
    final PolicyRepository owner;

    public StringParser(PolicyRepository owner, ApiCallback callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String data) {
        // Nothing is converted here, so null or empty input is passed on as it is.
        return data;
    }
}
