/*
 * Takes the Boolean produced by the group message block call and applies it to
 * IMGroupDetailActivity, hiding the progress indicator before anything else.
 */
package com.selsalin.caidaocloud.im.activity;

import rx.functions.Action1;

final class BlockGroupMessageAction implements Action1 {
    final IMGroupDetailActivity activity;

    BlockGroupMessageAction(IMGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object obj) {
        Boolean passed = (Boolean) obj;
        activity.imClient.hideProgress();
        // True means the SDK call returned without throwing; that clears msgBlocked, and false
        // sets the mute switch checked instead.
        if (passed) {
            activity.msgBlocked = false;
        } else {
            activity.blockMessageSwitch.setChecked(true);
        }
    }
}
