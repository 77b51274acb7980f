/*
 * Loads a WorkFlowResult into the work calendar screen. The lt and ot sections are shown only when
 * their lists are non-empty. The records, lt and ot lists are handed to the sign, holiday and
 * overtime adapters, and each adapter is redrawn after its data is swapped. Errors only show a
 * toast.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.view.View;

import com.selsalin.caidaocloud.adapter.WorkFlowHolidayAdapter;
import com.selsalin.caidaocloud.adapter.WorkFlowOverTimeAdapter;
import com.selsalin.caidaocloud.adapter.WorkFlowSignAdapter;
import com.selsalin.caidaocloud.enity.WorkFlowResult;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

final class WorkFlowCallback implements ApiCallback {
    private final WorkCalendarActivity activity;

    WorkFlowCallback(WorkCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        WorkFlowResult result = (WorkFlowResult) data;
        // A null or empty list hides its section, but its adapter still receives that list, null
        // included.
        activity.holidayLayout.setVisibility(result.getLt() != null && result.getLt().size() > 0 ? View.VISIBLE : View.GONE);
        activity.overtimeLayout.setVisibility(result.getOt() != null && result.getOt().size() > 0 ? View.VISIBLE : View.GONE);
        WorkFlowSignAdapter signAdapter = activity.signAdapter;
        // The adapter takes the result's list itself; no copy is made here.
        signAdapter.mData = result.getRecords();
        signAdapter.notifyDataSetChanged();
        // canDeal follows the result's isRegExpApply flag.
        activity.signAdapter.canDeal = result.isRegExpApply();
        WorkFlowHolidayAdapter holidayAdapter = activity.holidayAdapter;
        holidayAdapter.mData = result.getLt();
        holidayAdapter.notifyDataSetChanged();
        WorkFlowOverTimeAdapter overtimeAdapter = activity.overtimeAdapter;
        overtimeAdapter.mData = result.getOt();
        overtimeAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(String message) {
        ToastUtils.show(message);
    }
}
