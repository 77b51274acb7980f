/*
 * When the filter drawer closes, resets both adapters' highlights to the stored statusIndex and
 * typeIndex. Taps in the drawer only move highlights, so unapplied taps are undone.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

final class MyApplyDrawerListener extends DrawerLayout.SimpleDrawerListener {
    private final MyApplyActivity activity;

    MyApplyDrawerListener(MyApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        a();
    }

    /**
     * Can also be called directly to bring the adapters back in line with the saved indices.
     */
    public final void a() {
        activity.statusAdapter.setSelectedIndex(activity.statusIndex);
        activity.typeAdapter.setSelectedIndex(activity.typeIndex);
    }
}
