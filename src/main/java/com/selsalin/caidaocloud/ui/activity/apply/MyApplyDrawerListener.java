package com.selsalin.caidaocloud.ui.activity.apply;

import androidx.drawerlayout.widget.d;

final class MyApplyDrawerListener implements d {
    private final MyApplyActivity activity;

    MyApplyDrawerListener(MyApplyActivity activity) {
        this.activity = activity;
    }

    /**
     * Resets both adapter highlights to the stored statusIndex and typeIndex.
     */
    @Override
    public final void a() {
        activity.statusAdapter.setSelectedPosition(activity.statusIndex);
        activity.typeAdapter.setSelectedPosition(activity.typeIndex);
    }
}
