/*
 * Stores the fetched leave-type list on the activity without showing anything. On error it stores
 * an empty list instead, so leaveTypeList is not left unset.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.network.ApiCallback;

import java.util.ArrayList;
import java.util.List;

final class ApplyTravelDataCallback implements ApiCallback {
    private final ApplyTravelActivity activity;

    ApplyTravelDataCallback(ApplyTravelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        List leaveType = (List)data;
        // The result must be an ArrayList for this cast; null data stores null.
        activity.leaveTypeList = (ArrayList)leaveType;
    }
    @Override
    public final void onError(String exp) {
        activity.leaveTypeList = new ArrayList();
    }
}
