package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.network.ApiCallback;

/**
 * isStart chooses whether beginTime or endTime goes to access$3600. On error, 15 is passed in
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
        activity.networkHelper.dismissProgress();
        ApplyWorkActivity.access$3600(activity, isStart, isStart ? activity.beginTime : activity.endTime, pickMinType);
    }

    @Override
    public final void onError(String exp) {
        activity.networkHelper.dismissProgress();
        ApplyWorkActivity.access$3600(activity, isStart, isStart ? activity.beginTime : activity.endTime, 15);
    }
}
