package com.selsalin.caidaocloud.ui.activity.apply;

import android.view.View;

import com.qingyue.cloud.R;

final class MyApprovalBatchClickListener implements View.OnClickListener {
    private final MyApprovalActivity activity;

    MyApprovalBatchClickListener(MyApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // setSelectMode gets the new state before the flag flips. The batch action view shows only
        // when allSelected and batchSelectable are both true.
        activity.setSelectMode(!activity.allSelected);
        activity.allSelected = !activity.allSelected;
        activity.batchActionView.setVisibility((!activity.allSelected || !activity.batchSelectable) ? View.GONE : View.VISIBLE);
        activity.setRightText(activity.allSelected ? activity.getResources().getString(R.string.cancel) : activity.getResources().getString(R.string.apply_label_batch));
    }
}
