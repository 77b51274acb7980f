package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.network.ApiCallback;

import java.util.ArrayList;
import java.util.List;

final class ApplyTravelListCallback implements ApiCallback {
    private final ApplyTravelActivity activity;

    ApplyTravelListCallback(ApplyTravelActivity activity) {
        this.activity = activity;
    }

    /**
     * Progress is dismissed on both success and error.
     */
    @Override
    public final void onSuccess(Object data) {
        List leaveType = (List)data;
        activity.requestHelper.dismissProgress();
        activity.leaveTypeList = (ArrayList)leaveType;
        // The size check passes for any non-null list, even an empty one, so access$3800 runs then
        // too. Null data only stores null.
        if (leaveType != null && leaveType.size() >= 0)
            ApplyTravelActivity.access$3800(activity, activity.leaveTypeList);
    }

    @Override
    public final void onError(String exp) {
        activity.requestHelper.dismissProgress();
    }
}
