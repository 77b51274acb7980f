/*
 * Toggles the selection of the tapped approver row in the picker's adapter, passing the click
 * position unchanged.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class PickUserItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final PickApprovalUserActivity activity;

    PickUserItemClickListener(PickApprovalUserActivity pickApprovalUserActivity) {
        activity = pickApprovalUserActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        activity.adapter.toggleSelection(position);
    }
}
