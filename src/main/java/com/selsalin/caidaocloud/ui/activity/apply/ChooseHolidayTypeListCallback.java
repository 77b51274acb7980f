/*
 * Stores fetched holiday types, passes them to the adapter, and ends the refresh indicator in both
 * outcomes. On error it stores an empty list and leaves the adapter's items as they were.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.network.ApiCallback;

import java.util.ArrayList;
import java.util.List;

final class ChooseHolidayTypeListCallback implements ApiCallback {
    private final ChooseHolidayTypeActivity activity;

    ChooseHolidayTypeListCallback(ChooseHolidayTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        List leaveType = (List)data;
        activity.holidayTypes = (ArrayList)leaveType;
        // This test holds for any non-null list, so an empty result also reaches setItems.
        if (leaveType != null && leaveType.size() >= 0)
            activity.adapter.setItems(leaveType);
        activity.refreshLayout.setRefreshStatus(false);
    }

    @Override
    public final void onError(String exp) {
        activity.holidayTypes = new ArrayList();
        activity.refreshLayout.setRefreshStatus(false);
    }
}
