/*
 * Marks the tapped row as selected in the activity's type adapter, forwarding the click position
 * as given.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ApprovalPagerItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final MyApprovalActivity activity;

    ApprovalPagerItemClickListener(MyApprovalActivity approvalActivity) {
        activity = approvalActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Only the type adapter changes; the status adapter keeps its own selection.
        activity.typeAdapter.setSelectedIndex(position);
    }
}
