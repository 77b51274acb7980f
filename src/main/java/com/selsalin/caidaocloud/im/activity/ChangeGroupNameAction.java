/*
 * Applies the outcome of a group rename to IMGroupDetailActivity: after the progress indicator is
 * hidden, a true result stores the captured name and broadcasts the change.
 */
package com.selsalin.caidaocloud.im.activity;

import rx.functions.Action1;

final class ChangeGroupNameAction implements Action1 {
    final String name;
    final IMGroupDetailActivity activity;

    ChangeGroupNameAction(IMGroupDetailActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public final void call(Object obj) {
        Boolean passed = (Boolean) obj;
        activity.imClient.hideProgress();
        if (passed) {
            activity.groupName = name;
            IMGroupDetailActivity.sendChangeGroupNameBroadcast(activity);
        }
        // This runs for both outcomes, so after a failure the view shows the stored groupName,
        // which is still the old name.
        activity.groupNameView.setText(activity.groupName);
    }
}
