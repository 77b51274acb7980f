/*
 * Opens the web screen for the banner ad that the activity's banner pager is showing. The ad's
 * access URL reaches the launch intent through a BannerIntentInitializer.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.view.View;

import com.selsalin.caidaocloud.enity.integral.BannerItemInfo;
import com.selsalin.caidaocloud.common.ActivityLauncher;
import com.selsalin.caidaocloud.common.launch.ChatLaunchParams;
import com.selsalin.caidaocloud.web.CWebActivity;

final class BannerClickListener implements View.OnClickListener {
    private final MyIntegralActivity activity;

    BannerClickListener(MyIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no banner data loaded there is nothing to open, so the click is ignored.
        if (activity.bannerInfo == null) {
            return;
        }

        // The pager's current page picks the ad, so a pager on page 2 opens the third entry of
        // getAdvers().
        int index = activity.bannerViewPager.getCurrentItem();
        final String url = ((BannerItemInfo) activity.bannerInfo.getAdvers().get(index)).getAccess_url();
        ActivityLauncher.launch(activity, CWebActivity.class, new ChatLaunchParams(null), new BannerIntentInitializer(this, url));
    }
}
