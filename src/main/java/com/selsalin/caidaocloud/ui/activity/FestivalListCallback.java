/*
 * Fills the holiday remainder list from the API, and falls back to the activity's sub fragment
 * whenever there is nothing to show.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.enity.HolidayAllRemainModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

import java.util.List;

final class FestivalListCallback implements ApiCallback<List<HolidayAllRemainModel>> {
    final FestivalActivity activity;

    FestivalListCallback(FestivalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<HolidayAllRemainModel> holidayAllRemainModels) {
        // A null or empty list takes the same path as an error, so the adapter keeps its old data.
        if (holidayAllRemainModels == null || holidayAllRemainModels.size() <= 0) {
            FestivalActivity.showSubFragment(activity);
        } else {
            activity.holidayAdapter.setNewData(holidayAllRemainModels);
        }
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtils.show(errorMessage);
        // An error shows the toast and then the same fallback as an empty reply.
        FestivalActivity.showSubFragment(activity);
    }
}
