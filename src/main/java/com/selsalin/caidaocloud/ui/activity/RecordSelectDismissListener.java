/*
 * When the time filter popup closes, clears the selected state of timeFilterView so that header no
 * longer appears active.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.widget.PopupWindow;

final class RecordSelectDismissListener implements PopupWindow.OnDismissListener {

    final MyRecordActivity activity;

    RecordSelectDismissListener(MyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.timeFilterView.setSelected(false);
    }
}
