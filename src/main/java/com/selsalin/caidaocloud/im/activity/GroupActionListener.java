/*
 * Handles the confirm tap of a bottom dialog in IMGroupDetailActivity. If the activity's isOwner
 * flag is set, the group is dissolved; otherwise the user leaves the group.
 */
package com.selsalin.caidaocloud.im.activity;

import com.selsalin.caidaocloud.widget.BottomDialogListener;

final class GroupActionListener implements BottomDialogListener {
    final IMGroupDetailActivity activity;

    GroupActionListener(IMGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTipsOneClick() {
        if (activity.isOwner) {
            IMGroupDetailActivity.dissolveGroup(activity);
        } else {
            IMGroupDetailActivity.leaveGroup(activity);
        }
    }
}
