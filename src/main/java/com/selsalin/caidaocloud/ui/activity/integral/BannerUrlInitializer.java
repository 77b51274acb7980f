/*
 * Fills the web screen's launch intent with a fixed-title flag and the activity's main banner URL.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.content.Intent;

import com.renvitix.ad.base.common.intent.IntentConfigurer;

final class BannerUrlInitializer implements IntentConfigurer {
    private final MyIntegralActivity activity;

    BannerUrlInitializer(MyIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void configure(Intent intent) {
        intent.putExtra("key_webview_title_fixed", true);
        // The URL is read when configure runs, so bannerInfo must already be loaded at that point.
        intent.putExtra("__url_", activity.bannerInfo.getMain());
    }
}
