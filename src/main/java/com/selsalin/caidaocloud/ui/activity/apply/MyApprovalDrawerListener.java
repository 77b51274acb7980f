package com.selsalin.caidaocloud.ui.activity.apply;

import androidx.drawerlayout.widget.d;

final class MyApprovalDrawerListener implements d {
    private final MyApprovalActivity activity;

    MyApprovalDrawerListener(MyApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.statusAdapter.setSelectedPosition(activity.statusIndex);
        // Resets highlights to the stored indexes. The type list uses endTypeIndex while isEnded
        // is set.
        activity.typeAdapter.setSelectedPosition(activity.isEnded ? activity.endTypeIndex : activity.typeIndex);
    }
}
