/*
 * Header search button handler that opens SearchPolicyActivity through its newIntent helper, using
 * the fragment's context; no result is expected back.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.view.View;

import com.selsalin.caidaocloud.ui.activity.policy.SearchPolicyActivity;

/**
 * Note：搜索
 */

final class SearchClickListener implements View.OnClickListener {
    final PolicyModuleFragment fragment;
    SearchClickListener(PolicyModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(View v) {
        fragment.startActivity(SearchPolicyActivity.newIntent(fragment.getContext(), SearchPolicyActivity.class));
    }
}
