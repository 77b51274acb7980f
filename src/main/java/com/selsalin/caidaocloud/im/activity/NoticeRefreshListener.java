/*
 * When the user pulls to refresh, reloads the notice messages by calling the activity's
 * loadMessages.
 */
package com.selsalin.caidaocloud.im.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class NoticeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CommonNoticeActivity activity;

    NoticeRefreshListener(CommonNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.loadMessages();
    }
}
