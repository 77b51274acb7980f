/*
 * A dialog button listener that submits the holiday application through the activity of the
 * HolidayTimeCallback that built it; the button index is ignored.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.content.DialogInterface;

final class TimeTipConfirmListener implements DialogInterface.OnClickListener {
    final HolidayTimeCallback callback;

    TimeTipConfirmListener(HolidayTimeCallback holidayTimeCallback) {
        callback = holidayTimeCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        callback.activity.submitApply();
    }
}
