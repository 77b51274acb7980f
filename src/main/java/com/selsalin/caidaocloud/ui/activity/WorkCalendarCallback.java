package com.selsalin.caidaocloud.ui.activity;

import java.util.List;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

final class WorkCalendarCallback implements ApiCallback {
    private final WorkCalendarActivity activity;

    WorkCalendarCallback(WorkCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        List calendarList = (List) data;
        // Loading is hidden on both paths.
        activity.presenter.hideProgress();
        // The list is stored before markHolidays receives it, so later reads of workItems see the
        // same list.
        activity.workItems = calendarList;
        WorkCalendarActivity.markHolidays(activity, activity.workItems);
    }

    @Override
    public final void onError(String message) {
        activity.presenter.hideProgress();
        ToastUtils.show(message);
    }
}
