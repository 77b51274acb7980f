/*
 * On pull-to-refresh, clears ApprovalFragment's status filter and reloads the first page with the
 * current search text.
 */
package com.selsalin.caidaocloud.ui.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class ApprovalRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ApprovalFragment fragment;

    ApprovalRefreshListener(ApprovalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Back to -1, so types 2 and 4 request code 99.
        fragment.statusFilter = -1;

        ApprovalFragment.requestData(fragment, true, fragment.query);
    }
}
