/*
 * Opens a tapped policy in PolicyWebActivity, first marking the adapter's model as read and adding
 * one to its view count, so 7 views become 8 on the same object the list holds.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.view.View;

import com.selsalin.caidaocloud.enity.policy.PolicyModel;
import com.selsalin.caidaocloud.ui.activity.PolicyWebActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

final class PolicyItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final IndexFragment fragment;

    PolicyItemClickListener(IndexFragment indexFragment) {
        this.fragment = indexFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        PolicyModel policyModel = (PolicyModel) baseQuickAdapter.getItem(position);
        // This is computed before setIsRead(true), so it reflects the state before the tap.
        // Swapping the two lines would always pass false.
        boolean firstRead = !policyModel.isRead();
        policyModel.setIsRead(true);
        policyModel.setViewCount(policyModel.getViewCount() + 1);
        this.fragment.getActivity().startActivity(PolicyWebActivity.createFirstReadIntent(this.fragment.getActivity(), policyModel, firstRead));
    }
}
