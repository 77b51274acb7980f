/*
 * Item-click handler for PolicyCollectFragment's search popup. It writes its changes into the
 * fragment's selectedPolicy field, so any other fragment code that reads that field sees the
 * updated item.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.selsalin.caidaocloud.enity.policy.PolicyModel;
import com.selsalin.caidaocloud.ui.activity.PolicyWebActivity;
import com.selsalin.caidaocloud.util.UserUtils;

/**
 * Handles a policy picked in the search popup. It stamps the current employee id, marks the policy
 * read, adds one to its view count, saves it, opens it and closes the popup.
 */
final class CollectSearchItemClickListener implements AdapterView.OnItemClickListener {
    final PolicyCollectFragment fragment;

    CollectSearchItemClickListener(PolicyCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        this.fragment.selectedPolicy = ((PolicyModel) this.fragment.searchAdapter.getItem(position));

        this.fragment.selectedPolicy.setEmpid(UserUtils.getUser(this.fragment.getActivity()).getEmpid());
        this.fragment.selectedPolicy.setIsRead(true);
        // The count is raised on the in-memory object before savePolicy and createIntent run, so
        // both receive it: 4 views become 5.
        this.fragment.selectedPolicy.setViewCount(this.fragment.selectedPolicy.getViewCount() + 1);
        PolicyCollectFragment.savePolicy(this.fragment, this.fragment.selectedPolicy);
        // Started from the activity with request code 34, so the result reaches the activity's
        // onActivityResult. The popup is dismissed only after the launch call.
        this.fragment.getActivity().startActivityForResult(
                PolicyWebActivity.createIntent(this.fragment.getActivity(), this.fragment.selectedPolicy), 34);
        this.fragment.searchPopup.dismiss();
    }
}
