/*
 * Merges one page of evaluations into the list. Page 1 replaces the adapter items and ends
 * pull-to-refresh; later pages append and end load-more. Afterwards pageNo points at the next
 * page.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.enity.EvaluationResult;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

final class EvaluationListCallback implements ApiCallback {

    final MyEvaluationActivity activity;

    EvaluationListCallback(MyEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        EvaluationResult result = (EvaluationResult) o;
        if (activity.pageNo == 1) {
            activity.refreshLayout.setRefreshStatus(false);
        } else {
            activity.refreshLayout.setLoading(false);
        }
        // A null result or null rows changes no items, but the page still advances below.
        if (result != null && (activity.pageNo == 1) && result.getRows() != null) {
            activity.evaluationAdapter.setItems(result.getRows());
        } else if (result != null && result.getRows() != null) {
            activity.evaluationAdapter.addItems(result.getRows());
        }
        // pageNo advances only on success: after page 1 loads it becomes 2, and a load-more then
        // appends page 2 and sets it to 3. An error leaves it unchanged.
        activity.pageNo++;
        activity.refreshLayout.showStatusView(false, activity.evaluationAdapter.getItems().isEmpty());
    }

    @Override
    public final void onError(String msg) {
        if (activity.pageNo == 1) {
            activity.refreshLayout.setRefreshStatus(false);
        } else {
            activity.refreshLayout.setLoading(false);
        }
        ToastUtils.show(msg);
        activity.refreshLayout.showStatusView(
                activity.evaluationAdapter.getItems().size() == 0, false);
    }
}
