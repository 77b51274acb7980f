package com.selsalin.caidaocloud.ui.activity.integral;

import com.hyphenate.chat.EMGroup;

/**
 * Receives the group loaded for the red envelope screen. It stores the group's member count and
 * shows it in the hint of the person-count input.
 */
final class SendRedEvpGroupCallback implements rx.functions.Action1 {
    private final SendRedEvpActivity activity;

    SendRedEvpGroupCallback(SendRedEvpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object data) {
        EMGroup group = (EMGroup) data;
        // A null group, as the loader emits on failure, leaves memberCount and the hint unchanged.
        if (group == null) {
            return;
        }
        int count = group.getMemberCount();
        System.out.println("======load group count :" + count);
        activity.memberCount = count;
        activity.personNoInput.setHint("本群共有" + activity.memberCount + "人");
    }
}
