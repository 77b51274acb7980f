package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.network.ApiCallback;

/**
 * isStart chooses whether beginTime or endTime goes to showDatePicker. On error, 15 is passed in
 * place of the fetched pickMinType.
 */
final class ApplyWorkDateCallback implements ApiCallback {
    private final ApplyWorkActivity activity;
    private final boolean isStart;

    ApplyWorkDateCallback(ApplyWorkActivity activity, boolean isStart) {
        this.activity = activity;
        this.isStart = isStart;
    }

    @Override
    public final void onSuccess(Object data) {
        Integer pickMinType = (Integer) data;
        activity.networkHelper.hideProgress();
        ApplyWorkActivity.showDatePicker(activity, isStart, isStart ? activity.beginTime : activity.endTime, pickMinType);
    }

    @Override
    public final void onError(String exp) {
        activity.networkHelper.hideProgress();
        ApplyWorkActivity.showDatePicker(activity, isStart, isStart ? activity.beginTime : activity.endTime, 15);
    }
}
