/*
 * Handles the confirm tap of a bottom dialog in IMGroupDetailActivity by clearing the group's chat
 * history through clearChatHistory, with no further check.
 */
package com.selsalin.caidaocloud.im.activity;

import com.selsalin.caidaocloud.widget.BottomDialogListener;

final class GroupRefreshListener implements BottomDialogListener {
    final IMGroupDetailActivity activity;

    GroupRefreshListener(IMGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTipsOneClick() {
        IMGroupDetailActivity.clearChatHistory(activity);
    }
}
