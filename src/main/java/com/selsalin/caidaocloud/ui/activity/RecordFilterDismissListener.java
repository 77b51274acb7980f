/*
 * When the type filter popup closes, clears the selected state of typeFilterView so that header no
 * longer appears active.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.widget.PopupWindow;

final class RecordFilterDismissListener implements PopupWindow.OnDismissListener {

    final MyRecordActivity activity;

    RecordFilterDismissListener(MyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.typeFilterView.setSelected(false);
    }
}
