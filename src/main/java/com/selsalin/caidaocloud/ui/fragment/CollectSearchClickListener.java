/*
 * Click handler for the policy collect screen's search bar; it holds the fragment and hands it to
 * the static PolicyCollectFragment.showSearchPopup, which does the work.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.view.View;

/**
 * A tap on the search bar opens the search popup, creating it on first use.
 */
final class CollectSearchClickListener implements View.OnClickListener {
    final PolicyCollectFragment fragment;

    CollectSearchClickListener(PolicyCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PolicyCollectFragment.showSearchPopup(this.fragment);
    }
}
