package com.selsalin.caidaocloud.ui.activity;

import android.text.TextUtils;

final class PolicyWebVisibilityUpdater implements Runnable {
    PolicyWebVisibilityUpdater(PolicyWebLayoutListener callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // 8 is View.GONE and 0 is View.VISIBLE; attachments hide when there is no policy or its
        // file path is empty.
        callback.activity.attachFileLayout.setVisibility(callback.activity.policy == null || TextUtils.isEmpty(callback.activity.policy.getFilePath()) ? 8 : 0);
        // The like section hides when there is no adapter or it holds exactly one item.
        callback.activity.pointLikeContent.setVisibility(callback.activity.pointLikeAdapter == null || callback.activity.pointLikeAdapter.getItemCount() == 1 ? 8 : 0);
    }

    final PolicyWebLayoutListener callback;
}
