/*
 * Receives the filter options, keeps them as filterResult, fills the drawer's lists and opens the
 * right drawer. On error it only hides progress, so the drawer stays closed.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.enity.ApplyFilterResult;
import com.selsalin.caidaocloud.network.ApiCallback;

final class MyApplyFilterCallback implements ApiCallback {
    private final MyApplyActivity activity;

    MyApplyFilterCallback(MyApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        activity.filterResult = (ApplyFilterResult) data;
        activity.apiClient.hideProgress();
        activity.setFilterItems(activity.filterResult);
        activity.drawerLayout.openDrawer(activity.drawerRightView);
    }

    @Override
    public final void onError(String exp) {
        activity.apiClient.hideProgress();
    }
}
