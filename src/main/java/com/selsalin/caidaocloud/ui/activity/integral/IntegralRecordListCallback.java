/*
 * Callback for one page of points records. A refresh replaces the adapter's items and a load-more
 * appends them; on success the activity's pageIndex moves on to the next page.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

import java.util.List;

final class IntegralRecordListCallback implements ApiCallback {
    private final IntegralRecordActivity activity;
    private final boolean refresh;

    IntegralRecordListCallback(IntegralRecordActivity activity, boolean refresh) {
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
        // pageIndex advances whenever the list is non-null, even if it is empty. For example,
        // after page 1 loads, pageIndex is 2 for the next load-more.
        if (records != null) {
            activity.pageIndex++;
        }
        // The empty view shows only when the adapter holds no items at all after this page, not
        // merely when this page came back empty.
        activity.refreshLayout.showStatusView(false, activity.adapter.getItems().isEmpty());
    }

    @Override
    public void onError(String error) {
        // A failed refresh shows the error status view. A failed load-more only stops the loading
        // indicator and keeps the rows already shown.
        if (refresh) {
            activity.refreshLayout.showStatusView(true, false);
            activity.refreshLayout.setRefreshStatus(false);
        } else {
            activity.refreshLayout.setLoading(false);
        }
        ToastUtils.show(error);
    }
}
