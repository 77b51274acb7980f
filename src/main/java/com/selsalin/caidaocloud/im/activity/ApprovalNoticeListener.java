/*
 * Bridges an OnCompleteListener callback to ApprovalNoticeActivity: each completion event triggers
 * one more message load for the activity stored at construction.
 */
package com.selsalin.caidaocloud.im.activity;

import com.selsalin.caidaocloud.widget.OnCompleteListener;

final class ApprovalNoticeListener implements OnCompleteListener {
    final ApprovalNoticeActivity activity;

    ApprovalNoticeListener(ApprovalNoticeActivity activity) {
        this.activity = activity;
    }

    /**
     * Completion is handed to ApprovalNoticeActivity.loadMoreMessages with only the activity.
     */
    @Override
    public final void onComplete() {
        ApprovalNoticeActivity.loadMoreMessages(activity);
    }
}
