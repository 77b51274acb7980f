package com.selsalin.caidaocloud.im.activity;

import android.widget.CompoundButton;

final class GroupMuteCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final IMGroupDetailActivity activity;

    GroupMuteCheckedListener(IMGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {

        // Continues only when checked equals msgBlocked. For example, with msgBlocked false,
        // checking the switch returns here without doing anything.
        if (!activity.msgBlocked == checked) {
            return;
        }

        if (checked) {
            activity.blockGroupMessage();
        } else {
            activity.unblockGroupMessage();
        }
    }
}
