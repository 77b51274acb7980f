package com.selsalin.caidaocloud.ui.activity.apply;

import android.view.View;

/**
 * On click, asks for a revoke reason for the current application's business key.
 */
final class ApplyDetailClickListener implements View.OnClickListener {
    final ApplyDetailActivity activity;

    ApplyDetailClickListener(ApplyDetailActivity applyDetailActivity) {
        activity = applyDetailActivity;
    }

    @Override
    public final void onClick(View v) {
        String business = this.activity.applyInfo.getBusiness_key();
        ApplyDetailActivity.showRevokeDialog(activity, business);
    }
}
