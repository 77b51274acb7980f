/*
 * Fills the web screen's launch intent with a fixed-title flag and a URL that is captured when the
 * instance is built.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.content.Intent;

import com.renvitix.ad.base.common.intent.IntentConfigurer;

final class BannerIntentInitializer implements IntentConfigurer {
    private final BannerClickListener owner;
    private final String url;

    BannerIntentInitializer(BannerClickListener owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void configure(Intent intent) {
        intent.putExtra("key_webview_title_fixed", true);
        // The URL string was read at click time, so later changes to the banner data do not reach
        // this intent.
        intent.putExtra("__url_", url);
    }
}
