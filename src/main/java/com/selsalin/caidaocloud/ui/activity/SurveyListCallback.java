/*
 * Applies the survey list result: both paths end pull-to-refresh and update the status view, and
 * success with a non-null list replaces the adapter items.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

import java.util.List;

final class SurveyListCallback implements ApiCallback {

    final MySurveyActivity activity;

    SurveyListCallback(MySurveyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        List surveys = (List) o;
        activity.refreshLayout.setRefreshStatus(false);
        if (surveys != null) activity.adapter.setItems(surveys);
        // Emptiness goes into the second status flag here, but into the first one on error.
        activity.refreshLayout.showStatusView(false, activity.adapter.getItems().size() == 0);
    }

    @Override
    public final void onError(String msg) {
        ToastUtils.show(msg);
        activity.refreshLayout.setRefreshStatus(false);
        activity.refreshLayout.showStatusView(
                activity.adapter.getItems().size() == 0, false);
    }
}
