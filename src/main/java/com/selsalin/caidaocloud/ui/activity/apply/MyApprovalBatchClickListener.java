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
        // access$3300 gets the new state before the flag flips. The batch action view shows only
        // when allSelected and batchSelectable are both true.
        MyApprovalActivity.access$3300(activity, !activity.allSelected);
        activity.allSelected = !activity.allSelected;
        activity.batchActionView.setVisibility((!activity.allSelected || !activity.batchSelectable) ? View.GONE : View.VISIBLE);
        activity.setHandleText(activity.allSelected ? activity.getResources().getString(R.string.cancel) : activity.getResources().getString(R.string.apply_label_batch));
    }
}
