/*
 * After a remainder request for one holiday, swaps an AdjustQuotaListFragment into the festival
 * sub content area, puts the change on the back stack and changes the screen title; a failure only
 * hides progress and shows a toast.
 */
package com.selsalin.caidaocloud.ui.activity;

import androidx.fragment.app.FragmentTransaction;

import com.selsalin.caidaocloud.enity.HolidayAllRemainModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.ui.fragment.AdjustQuotaListFragment;
import com.selsalin.caidaocloud.ui.fragment.CalendarRangeFragment;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

final class HolidayRemainCallback implements ApiCallback<List> {
    final HolidayAllRemainModel model;
    final FestivalActivity activity;

    HolidayRemainCallback(FestivalActivity activity, HolidayAllRemainModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onSuccess(List subYearRemains) {

        // Progress is hidden first on both paths, so the indicator does not stay up after the
        // request ends.
        activity.  holidayApi.hideProgress();

        final FragmentTransaction transaction =  activity.getSupportFragmentManager().beginTransaction();
        // A null model gives an empty name and time unit; the result must be an ArrayList or null,
        // because it is cast before being passed on.
        transaction.replace(R.id.festival_sub_content,
                AdjustQuotaListFragment.newInstance(
                        model == null ? "" : model.getHolidayName(),
                        model == null ? "" : model.getTimeUnit(),
                        (ArrayList) subYearRemains), null);
        transaction.addToBackStack(CalendarRangeFragment.class.getName());
        // commitAllowingStateLoss lets this run even after the activity has saved its state, but
        // the change is then lost if that state is restored.
        transaction.commitAllowingStateLoss();
        activity.setHeadTitle(activity.getResources().getString(R.string.period_label_year_modify));
    }

    @Override
    public void onError(String errorMessage) {
        activity.  holidayApi.hideProgress();
        ToastUtils.show(errorMessage);
    }
}
