/*
 * Handles the leave-type request made when the user asks to choose a type: it hides the progress,
 * stores the list on the activity and opens the picker with it.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.network.ApiCallback;

import java.util.ArrayList;
import java.util.List;

final class HolidayListLoadCallback implements ApiCallback {

    final ApplyHolidayActivity activity;

    HolidayListLoadCallback(final ApplyHolidayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        List response = (List) o;
        activity.requestClient.hideProgress();
        activity.leaveTypes = (ArrayList) response;
        // Any non-null list reaches the picker, including an empty one.
        if (response != null && response.size() >= 0) {
            activity.showLeaveTypePicker((ArrayList) response);
        }
    }

    @Override
    public final void onError(String msg) {
        // On error only the progress is hidden, so leaveTypes keeps its earlier value and no
        // picker opens.
        activity.requestClient.hideProgress();
    }
}
