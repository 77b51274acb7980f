/*
 * A Runnable that reloads the approval list by calling refreshList with true.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

final class ApprovalRefreshTask implements Runnable {
    final MyApprovalActivity activity;

    ApprovalRefreshTask(MyApprovalActivity approvalActivity) {
        activity = approvalActivity;
    }

    @Override
    public final void run() {
        activity.refreshList(true);
    }
}
