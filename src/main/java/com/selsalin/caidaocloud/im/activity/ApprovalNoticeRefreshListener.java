/*
 * Connects a pull-to-refresh gesture to the approval notice screen, so each swipe calls the
 * activity's loadMessages to reload its content.
 */
package com.selsalin.caidaocloud.im.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class ApprovalNoticeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ApprovalNoticeActivity activity;

    ApprovalNoticeRefreshListener(ApprovalNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.loadMessages();
    }
}
