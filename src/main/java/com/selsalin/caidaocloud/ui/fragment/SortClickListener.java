/*
 * Opens the policy search popup anchored to the header content view. The popup, its PolicyAdapter
 * and the PolicyRepository are created on the first click and kept on the fragment for later
 * clicks.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.view.View;

import com.selsalin.caidaocloud.adapter.PolicyAdapter;
import com.selsalin.caidaocloud.network.request.PolicyRepository;
import com.selsalin.caidaocloud.ui.view.PolicySearchPopup;

/**
 * Note：打开搜索弹窗
 */

final class SortClickListener implements View.OnClickListener {
    final PolicyModuleFragment fragment;
    SortClickListener(PolicyModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.filterPopup == null) {
            fragment.policyAdapter = new PolicyAdapter(fragment.getActivity(), null);
            fragment.filterPopup = new PolicySearchPopup(fragment.getActivity(), fragment.policyAdapter);
            fragment.policyLoader = new PolicyRepository(fragment.getContext());
        }

        fragment.filterPopup.show(fragment.contentView);
        // Each click turns live search off and installs new search and item listeners, replacing
        // the ones set by the previous click.
        fragment.filterPopup.liveSearch = false;
        // 增加回调处理
        fragment.filterPopup.searchListener = new KeywordSearchListener(fragment);
        // 点击监听器
        fragment.filterPopup.setOnItemClickListener(new PolicyModuleItemClickListener(fragment));
    }

}
