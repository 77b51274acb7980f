package com.selsalin.caidaocloud.util;

import android.webkit.ValueCallback;

/**
 * Answer of CookieManager.removeAllCookies when the web cookies are cleared with the cache;
 * nothing waits for it.
 */
public class CookieCallback implements ValueCallback<Boolean> {

    @Override
    public void onReceiveValue(Boolean removed) {
    }
}
