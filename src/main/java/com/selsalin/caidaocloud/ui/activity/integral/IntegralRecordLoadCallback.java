/*
 * Callback for one page of points records. Refresh results replace the list, load-more results are
 * appended, and each non-null page moves pageIndex forward for the next request.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

import java.util.List;

final class IntegralRecordLoadCallback implements ApiCallback {
    private final IntegralRecordActivity activity;
    private final boolean refresh;

    IntegralRecordLoadCallback(IntegralRecordActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Object data) {
        List records = (List) data;
        if (refresh) {
            activity.refreshLayout.setRefreshStatus(false);
            activity.adapter.setItems(records);
        } else {
            activity.refreshLayout.setLoading(false);
            activity.adapter.addItems(records);
        }
        // Any non-null list, even an empty one, advances the page. For example, pageIndex 3
        // becomes 4 after page 3 arrives.
        if (records != null) {
            activity.pageIndex++;
        }
        // The second flag is true only when the whole adapter is empty, so an empty later page
        // does not bring up the empty view.
        activity.refreshLayout.showStatusView(false, activity.adapter.getItems().isEmpty());
    }

    @Override
    public void onError(String error) {
        // A refresh failure switches to the error status view. A load-more failure just ends
        // loading and keeps the existing rows; both show the error toast.
        if (refresh) {
            activity.refreshLayout.showStatusView(true, false);
            activity.refreshLayout.setRefreshStatus(false);
        } else {
            activity.refreshLayout.setLoading(false);
        }
        ToastUtils.show(error);
    }
}
