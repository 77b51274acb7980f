package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.network.ApiCallback;

import java.util.List;

/**
 * Passes check records to the activity's view.
 */
final class RecordDetailCallback implements ApiCallback {

    final MyRecordActivity activity;

    RecordDetailCallback(MyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        List empCheckAtRecs = (List) o;
        activity.recordClient.hide();
        activity.refreshCheckRecordView(empCheckAtRecs);
    }

    @Override
    public final void onError(String msg) {
        // Errors only hide the loader and show no message.
        activity.recordClient.hide();
    }
}
