package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.widget.ConfirmDialogListener;

/**
 * The dialog is dismissed on both buttons.
 */
final class HolidayDialogListener implements ConfirmDialogListener {

    final ApplyHolidayActivity activity;

    HolidayDialogListener(final ApplyHolidayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.uploadTipsDialog.dismiss();
        // The duration is counted (and the apply goes on) only when every approval node is valid;
        // otherwise the dialog just closes.
        if (activity.approvalAdapter.isAllMustFilled()) {
            activity.requestCountTime(activity.selectedLeaveType.getLeaveType(), activity.buildTimePeriodJson());
        }
    }

    @Override
    public final void onCancel() {
        activity.uploadTipsDialog.dismiss();
    }
}
