/*
 * Marks the tapped row as the selected one in the activity's status adapter, passing the click
 * position unchanged.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ApprovalItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final MyApprovalActivity activity;

    ApprovalItemClickListener(MyApprovalActivity approvalActivity) {
        activity = approvalActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter decides how the selection is drawn; this only forwards the index.
        activity.statusAdapter.setSelectedIndex(position);
    }
}
