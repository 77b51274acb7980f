/*
 * Hides the record client's progress on both outcomes. On success the list, including null, goes
 * to showTypeFilter. A failure shows no message to the user.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.network.ApiCallback;

import java.util.List;

/**
 * Passes the loaded record types to the type filter popup.
 */
final class RecordDetailCallback implements ApiCallback {

    final MyRecordActivity activity;

    RecordDetailCallback(MyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        List empCheckAtRecs = (List) o;
        activity.recordClient.hideProgress();
        MyRecordActivity.showTypeFilter(activity, empCheckAtRecs);
    }

    @Override
    public final void onError(String msg) {
        activity.recordClient.hideProgress();
    }
}
