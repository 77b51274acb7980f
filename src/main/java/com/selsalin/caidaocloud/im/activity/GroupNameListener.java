/*
 * Passes a group name confirmed in the rename widget to IMGroupDetailActivity.renameGroup.
 */
package com.selsalin.caidaocloud.im.activity;

import android.text.TextUtils;

final class GroupNameListener implements com.selsalin.caidaocloud.im.widget.GroupNameListener {
    final IMGroupDetailActivity activity;

    GroupNameListener(IMGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGroupNameConfirmed(String content) {
        // A non-empty name equal to the current groupName is skipped, so confirming without edits
        // sends nothing.
        if (TextUtils.isEmpty(content) || !activity.groupName.equals(content)) {
            IMGroupDetailActivity.renameGroup(activity, content);
        }
    }
}
