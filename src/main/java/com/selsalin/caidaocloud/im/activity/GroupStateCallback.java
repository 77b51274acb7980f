/*
 * Handles the result of the message-blocking request in IMGroupDetailActivity. It hides the
 * progress, then sets msgBlocked on success or turns the switch back off on failure.
 */
package com.selsalin.caidaocloud.im.activity;

import rx.functions.Action1;

final class GroupStateCallback implements Action1<Boolean> {
    final IMGroupDetailActivity activity;

    GroupStateCallback(IMGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Boolean response) {
        activity.imClient.hideProgress();
        if (response) {
            activity.msgBlocked = true;
        } else {
            activity.blockMessageSwitch.setChecked(false);
        }
    }
}
