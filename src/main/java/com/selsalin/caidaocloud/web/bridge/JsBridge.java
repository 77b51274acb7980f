/*
 * Script interface whose back call is posted to the activity's handler, because
 * JavascriptInterface methods run on a WebView background thread, not the UI thread.
 */
package com.selsalin.caidaocloud.web.bridge;

import android.webkit.JavascriptInterface;

import com.renvitix.ad.base.activity.BWebActivity;
import com.renvitix.ad.base.js.BaseJsInterface;

public final class JsBridge extends BaseJsInterface {
    public JsBridge(BWebActivity bWebActivity) {
        super(bWebActivity);
    }

    @JavascriptInterface
    public final void back(boolean isFinish) {
        this.handler.postDelayed(new BackRunnable(this, isFinish), 1L);
    }
}
