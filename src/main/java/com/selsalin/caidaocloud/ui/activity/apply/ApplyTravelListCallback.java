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
        activity.requestHelper.hideProgress();
        activity.leaveTypeList = (ArrayList)leaveType;
        // The size check passes for any non-null list, even an empty one, so showLeaveTypePicker runs then
        // too. Null data only stores null.
        if (leaveType != null && leaveType.size() >= 0)
            activity.showLeaveTypePicker(activity.leaveTypeList);
    }

    @Override
    public final void onError(String exp) {
        activity.requestHelper.hideProgress();
    }
}
