package com.selsalin.caidaocloud.ui.activity.apply;

import android.view.View;

/**
 * On click, reloads the application detail for the current task's business key.
 */
final class ApplyDetailClickListener implements View.OnClickListener {
    final ApplyDetailActivity activity;

    ApplyDetailClickListener(ApplyDetailActivity applyDetailActivity) {
        activity = applyDetailActivity;
    }

    @Override
    public final void onClick(View v) {
        String business = this.activity.task.getBusiness_key();
        activity.getApplyDetail(business);
    }
}
