/*
 * On drawer close, resets the status highlight to statusIndex. The type highlight goes to
 * endTypeIndex when isEnded is true, else to typeIndex.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

final class MyApprovalDrawerListener extends DrawerLayout.SimpleDrawerListener {
    private final MyApprovalActivity activity;

    MyApprovalDrawerListener(MyApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        a();
    }

    public final void a() {
        activity.statusAdapter.setSelectedIndex(activity.statusIndex);
        // Ended and open lists keep separate type indices, so each mode restores its own choice.
        activity.typeAdapter.setSelectedIndex(activity.isEnded ? activity.endTypeIndex : activity.typeIndex);
    }
}
