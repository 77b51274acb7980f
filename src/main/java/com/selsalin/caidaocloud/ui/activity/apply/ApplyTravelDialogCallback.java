/*
 * Handles the two buttons of the activity's uploadTipsDialog. Both close it, and confirm then
 * requests the leave count when every required approver is filled.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.widget.ConfirmDialogListener;

final class ApplyTravelDialogCallback implements ConfirmDialogListener {
    private final ApplyTravelActivity activity;

    ApplyTravelDialogCallback(ApplyTravelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.uploadTipsDialog.dismiss();
        // When isAllMustFilled is false, the dialog still closes but no count is requested.
        if(activity.approvalAdapter.isAllMustFilled()) {
            activity.requestLeaveCount(activity.leaveType.getLeaveType(), activity.buildTimePeriodJson());
        }
    }

    @Override
    public final void onCancel() {
        activity.uploadTipsDialog.dismiss();
    }
}
