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
        activity.presenter.hideLoading();
        // The list is stored before access$4200 receives it, so later reads of workItems see the
        // same list.
        activity.workItems = calendarList;
        WorkCalendarActivity.access$4200(activity, activity.workItems);
    }

    @Override
    public final void onError(String message) {
        activity.presenter.hideLoading();
        ToastUtils.show(message);
    }
}
