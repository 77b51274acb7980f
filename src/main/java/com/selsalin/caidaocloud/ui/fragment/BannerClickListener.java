/*
 * Click handler for one banner image. When the banner has a non-empty action URL, it opens a web
 * activity on that URL, first resolving a relative path against the API base URL; a banner with an
 * empty action URL does nothing on click.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.selsalin.caidaocloud.enity.WorkBanner;
import com.selsalin.caidaocloud.common.ActivityLauncher;
import com.selsalin.caidaocloud.common.launch.ChatLaunchParams;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.util.UrlUtils;
import com.renvitix.ad.base.activity.BCustomWebActivity;

final class BannerClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;
    final WorkBanner banner;

    BannerClickListener(BannerPagerAdapter bannerPagerAdapter, WorkBanner workBanner) {
        adapter = bannerPagerAdapter;
        banner = workBanner;
    }

    @Override
    public final void onClick(View view) {
        String actionUrl;
        if (!TextUtils.isEmpty(banner.getActionUrl())) {
            if (UrlUtils.isAbsoluteUrl(banner.getActionUrl())) {
                actionUrl = banner.getActionUrl();
            } else {
                // Plain string concatenation, so the slash between base URL and path must already
                // be present on one side.
                actionUrl = ApiServiceFactory.baseUrl + banner.getActionUrl();
            }
            // BannerWebIntentSetter writes the resolved URL into the launch intent.
            ActivityLauncher.launch(adapter.fragment.activity, BCustomWebActivity.class, new ChatLaunchParams(null),
                    new BannerWebIntentSetter(this, actionUrl));
        }
    }
}
