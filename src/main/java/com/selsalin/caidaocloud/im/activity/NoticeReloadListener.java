/*
 * When the list signals completion, loads more notice messages through the activity's static
 * loadMoreMessages.
 */
package com.selsalin.caidaocloud.im.activity;

import com.selsalin.caidaocloud.widget.OnCompleteListener;

final class NoticeReloadListener implements OnCompleteListener {
    final CommonNoticeActivity activity;

    NoticeReloadListener(CommonNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        CommonNoticeActivity.loadMoreMessages(activity);
    }
}
