/*
 * Opens the search popup below the list header, creating the popup and its adapter only on the
 * first tap. Every tap shows the popup, turns live search off and installs new search and
 * item-click listeners bound to this fragment.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.view.View;

import com.selsalin.caidaocloud.adapter.PolicyAdapter;
import com.selsalin.caidaocloud.ui.view.PolicySearchPopup;
import com.qingyue.cloud.R;

final class PolicySearchClickListener implements View.OnClickListener {
    final PolicyListFragment owner;

    PolicySearchClickListener(final PolicyListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.searchPopup == null) {
            // The adapter starts with no items; search results fill it later.
            this.owner.searchAdapter = new PolicyAdapter(this.owner.getActivity(), null);
            this.owner.searchPopup = new PolicySearchPopup(this.owner.getActivity(), this.owner.searchAdapter);
        }
        this.owner.searchPopup.show(this.owner.findView(R.id.policy_headView_content));
        this.owner.searchPopup.liveSearch = false;
        this.owner.searchPopup.searchListener = new PolicySearchListener(this.owner);
        this.owner.searchPopup.setOnItemClickListener(new PolicySearchItemClickListener(this.owner));
    }
}
