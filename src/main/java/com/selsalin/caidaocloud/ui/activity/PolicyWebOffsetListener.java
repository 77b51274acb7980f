/*
 * Switches the toolbar title as the app bar scrolls, depending on where the watched view sits on
 * screen.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

final class PolicyWebOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    PolicyWebOffsetListener(PolicyWebActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // location[1] receives the view's top edge in screen coordinates. With a head view 200 px
        // high, a top at 350 clears the title and a top at 150 shows the policy name.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Show the policy name in the toolbar only once the view has scrolled up behind it
        if (location[1] > this.activity.getHeadView().getHeight())
            activity.setToolbarTitle("");
        else
            activity.setToolbarTitle(this.activity.policy.getPolicyName());
    }

    final PolicyWebActivity activity;

    final View view;
}
