/*
 * Handles the fetched compensation offer types for ApplyWorkActivity. With types present, it shows
 * the offer row and stores the list, preselects the type when exactly one exists, and may open the
 * picker. With none, it hides the row, sets compensateValue to 0 and, if showTip, counts the total
 * time. A toast then asks for a compensation pick when compensateValue is still -1 and showTip is
 * set.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.view.View;

import com.selsalin.caidaocloud.enity.WorkOfferType;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

final class ApplyWorkOfferTypeCallback implements ApiCallback {
    private final ApplyWorkActivity activity;
    /**
     * autoSelect opens the type picker after a non-empty load, but only when showTip is false.
     */
    private final boolean autoSelect;

    private final boolean showTip;

    ApplyWorkOfferTypeCallback(ApplyWorkActivity activity, boolean autoSelect, boolean showTip) {
        this.activity = activity;
        this.autoSelect = autoSelect;
        this.showTip = showTip;
    }

    @Override
    public final void onSuccess(Object data) {
        List workTypes = (List)data;
        activity.networkHelper.hideProgress();
        if (workTypes != null && workTypes.size() > 0) {
            activity.offerLayout.setVisibility(View.VISIBLE);
            activity.workOfferTypes = (ArrayList)workTypes;
            if (activity.workOfferTypes.size() == 1) {
                activity.compensateValue = ((WorkOfferType) activity.workOfferTypes.get(0)).getValue();
                activity.offerText.setText(((WorkOfferType) activity.workOfferTypes.get(0)).getText());
            }
            if (autoSelect && !showTip) {
                activity.showWorkOfferTypePicker();
            }
        }else {
            activity.offerLayout.setVisibility(View.GONE);
            activity.compensateValue = 0;
            if (showTip)
                ApplyWorkActivity.countTotalTime(activity, activity.beginTime / 1000L, activity.endTime / 1000L);
        }
        if (activity.compensateValue == -1 && showTip)
            ToastUtils.show(activity.getResources().getString(R.string.apply_work_pick_compensate));
    }

    @Override
    public final void onError(String exp) {
        activity.networkHelper.hideProgress();
        // Clearing the list and resetting the label drops stale choices after a failed load;
        // compensateValue keeps its value.
        activity.workOfferTypes = null;
        activity.offerText.setText(activity.getResources().getString(R.string.apply_travel_please_pick));
        ToastUtils.show(exp);
    }
}
