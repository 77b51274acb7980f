/*
 * Shared click handler for two views of LinkCountActivity, matched by identity. Each opens the
 * same web activity: CalculationIntentSetter fills the intent for socialSecurityView and
 * PayrollIntentSetter for socialCountView. Clicks on any other view do nothing.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.view.View;

import com.selsalin.caidaocloud.common.ActivityLauncher;
import com.selsalin.caidaocloud.common.launch.ChatLaunchParams;
import com.selsalin.caidaocloud.web.CWebActivity;

final class LinkCountClickListener implements View.OnClickListener {
    final LinkCountActivity activity;

    LinkCountClickListener(LinkCountActivity linkCountActivity) {
        activity = linkCountActivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.socialSecurityView == view) {
            ActivityLauncher.launch(activity, CWebActivity.class, new ChatLaunchParams(null),
                    new CalculationIntentSetter(this));
        } else if (activity.socialCountView == view) {
            ActivityLauncher.launch(activity, CWebActivity.class, new ChatLaunchParams(null),
                    new PayrollIntentSetter(this));
        }
    }
}
