/*
 * Loads the candidate approvers into the picker list. When the activity has a userId, the matching
 * row is marked selected. A null list leaves the adapter unchanged, and errors are only shown as a
 * toast.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.text.TextUtils;

import com.selsalin.caidaocloud.enity.ApprovalUser;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

import java.util.List;

final class PickUserResponseCallback implements ApiCallback {
    final PickApprovalUserActivity activity;

    PickUserResponseCallback(PickApprovalUserActivity approvalUserActivity) {
        activity = approvalUserActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        List<ApprovalUser> result = (List<ApprovalUser>) obj;
        if (result != null) {
            activity.adapter.setNewData(result);
            // There is no preselection when userId is null or empty. Every match sets
            // selectedPosition, in list order.
            if (!TextUtils.isEmpty(activity.userId)) {
                for (ApprovalUser user : result) {
                    if (user.getEmpid().equals(activity.userId)) {
                        // indexOf finds the first equal element; e.g. userId "E2" in users [E1,
                        // E2] sets position 1.
                        activity.adapter.selectedPosition = result.indexOf(user);
                    }
                }
            }
        }
    }

    @Override
    public final void onError(String error) {
        ToastUtils.showMessage(error);
    }
}
