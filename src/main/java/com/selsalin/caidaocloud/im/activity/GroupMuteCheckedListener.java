/*
 * Maps the group mute switch to block or unblock requests on IMGroupDetailActivity. A switch state
 * equal to msgBlocked sends nothing, so setChecked calls that match the current state, such as the
 * one in BlockGroupMessageAction, trigger no request.
 */
package com.selsalin.caidaocloud.im.activity;

import android.widget.CompoundButton;

final class GroupMuteCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final IMGroupDetailActivity activity;

    GroupMuteCheckedListener(IMGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {

        // Checked means blocked (do not disturb); only a change from msgBlocked sends a request.
        if (activity.msgBlocked == checked) {
            return;
        }

        if (checked) {
            IMGroupDetailActivity.blockGroupMessage(activity);
        } else {
            IMGroupDetailActivity.unblockGroupMessage(activity);
        }
    }
}
