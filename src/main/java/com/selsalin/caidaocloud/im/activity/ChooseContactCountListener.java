/*
 * Updates the chooser's confirm button as contacts are checked. With one or more selected, it
 * shows the confirm text with the count in parentheses, so 3 gives the sure label followed by
 * "(3)". With none selected, it shows the cancel text.
 */
package com.selsalin.caidaocloud.im.activity;

import com.selsalin.caidaocloud.im.adapter.SelectCountListener;
import com.qingyue.cloud.R;

final class ChooseContactCountListener implements SelectCountListener {
    final IMChooseContactActivity activity;

    ChooseContactCountListener(IMChooseContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelectCountChanged(int count) {
        if (count > 0) {
            activity.confirmView.setText(new StringBuilder().append(activity.getResources().getString(R.string.common_label_sure))
                    .append(count == 0 ? "" : ("(" + count + ")")).toString());
        } else {
            activity.confirmView.setText(activity.getResources().getString(R.string.cancel));
        }
    }
}
