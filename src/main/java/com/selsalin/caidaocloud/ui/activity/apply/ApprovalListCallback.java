package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.network.ApiCallback;

import java.util.List;

/**
 * When the type list loads, this hides the progress, fills the filter items from the result and
 * closes the right drawer.
 */
final class ApprovalListCallback implements ApiCallback {
    final MyApprovalActivity activity;

    ApprovalListCallback(MyApprovalActivity approvalActivity) {
        activity = approvalActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        List result = (List) obj;
        this.activity.apiClient.hideProgress();
        activity.setFilterItems(result);
        activity.drawerLayout.openDrawer(activity.drawerRightView);
    }

    @Override
    public final void onError(String error) {
        // On failure only the progress is hidden, and the drawer stays closed.
        this.activity.apiClient.hideProgress();
    }
}
