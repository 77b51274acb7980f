/*
 * Stores the loaded sign task detail on the activity and then asks the activity to render it.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import com.selsalin.caidaocloud.enity.integral.IntegralSignTaskDetail;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

final class IntegralSignDetailLoadCallback implements ApiCallback {
    private final IntegralSignDetailActivity activity;

    IntegralSignDetailLoadCallback(IntegralSignDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        IntegralSignTaskDetail detail = (IntegralSignTaskDetail) data;
        // A null detail keeps any earlier signTaskDetail, but showTaskDetail still runs, so it
        // renders whatever the field already holds, which may be null.
        if (detail != null) {
            activity.signTaskDetail = detail;
        }
        IntegralSignDetailActivity.showTaskDetail(activity);
    }

    @Override
    public void onError(String error) {
        ToastUtils.show(error);
    }
}
