/*
 * Routes taps in the home menu grid. The "more" entry opens AllMenuActivity with an empty title. A
 * tap on a single app hands the item, the context and the fragment to MenuHelper.openIndexApp,
 * which decides how to open it.
 */
package com.selsalin.caidaocloud.ui.fragment;

import com.selsalin.caidaocloud.adapter.OnIndexAppClickListener;
import com.selsalin.caidaocloud.enity.IndexApp;
import com.selsalin.caidaocloud.permission.MenuHelper;
import com.selsalin.caidaocloud.ui.activity.AllMenuActivity;
import com.renvitix.ad.base.common.ActivityLauncher;

final class AppMenuClickListener implements OnIndexAppClickListener {
    final IndexFragment fragment;

    AppMenuClickListener(IndexFragment indexFragment) {
        this.fragment = indexFragment;
    }

    @Override
    public final void onMoreClick() {
        ActivityLauncher.launchWithTitle(this.fragment.getContext(), AllMenuActivity.class, "");
    }

    @Override
    public final void onAppClick(IndexApp indexApp) {
        MenuHelper.openIndexApp(this.fragment.getContext(), indexApp, this.fragment);
    }
}
