/*
 * Fills the launch intent for a banner's web page: the resolved URL goes under the "__url_" key
 * and the title-fixed flag is set to false.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.content.Intent;

import com.renvitix.ad.base.common.intent.IntentConfigurer;

final class BannerWebIntentSetter implements IntentConfigurer {
    final BannerClickListener listener;
    final String url;

    BannerWebIntentSetter(BannerClickListener bannerClickListener, String actionUrl) {
        listener = bannerClickListener;
        url = actionUrl;
    }

    @Override
    public final void configure(Intent intent) {
        intent.putExtra("__url_", url);
        intent.putExtra("key_webview_title_fixed", false);
    }
}
