/*
 * Hides the record client's progress, then hands the loaded records, unchecked for null, to the
 * adapter through setNewData. On failure it toasts the message and leaves the current rows in
 * place.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

import java.util.List;

final class RecordListCallback implements ApiCallback {

    final MyRecordActivity activity;

    RecordListCallback(MyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        List recordModels = (List) o;
        activity.recordClient.hideProgress();
        activity.recordAdapter.setNewData(recordModels);
    }

    @Override
    public final void onError(String msg) {
        activity.recordClient.hideProgress();
        ToastUtils.show(msg);
    }
}
