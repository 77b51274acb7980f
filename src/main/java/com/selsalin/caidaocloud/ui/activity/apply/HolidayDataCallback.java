/*
 * Loads the leave types into the activity in the background, without showing a picker or any
 * message.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.network.ApiCallback;

import java.util.ArrayList;
import java.util.List;

final class HolidayDataCallback implements ApiCallback {

    final ApplyHolidayActivity activity;

    HolidayDataCallback(final ApplyHolidayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        List response = (List) o;
        activity.leaveTypes = (ArrayList) response;
    }

    @Override
    public final void onError(String msg) {
        // On error the list is reset to an empty one, so leaveTypes is not null after a failed
        // load.
        activity.leaveTypes = new ArrayList<>();
    }
}
