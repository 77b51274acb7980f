/*
 * Runs after layout to show or hide the attachment and like sections of the activity it reaches
 * through the layout listener.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.text.TextUtils;
import android.view.View;

final class PolicyWebVisibilityUpdater implements Runnable {
    PolicyWebVisibilityUpdater(PolicyWebLayoutListener callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Attachments hide when there is no policy or its file path is empty.
        callback.activity.attachFileLayout.setVisibility(callback.activity.policy == null || TextUtils.isEmpty(callback.activity.policy.getFilePath()) ? View.GONE : View.VISIBLE);
        // The like section hides when there is no adapter or the adapter holds exactly one item,
        // and shows otherwise.
        callback.activity.pointLikeContent.setVisibility(callback.activity.pointLikeAdapter == null || callback.activity.pointLikeAdapter.getItemCount() == 1 ? View.GONE : View.VISIBLE);
    }

    final PolicyWebLayoutListener callback;
}
