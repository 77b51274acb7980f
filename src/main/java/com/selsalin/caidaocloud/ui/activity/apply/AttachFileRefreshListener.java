/*
 * Stops the pull-to-refresh indicator as soon as a refresh starts, so pulling down on the
 * attachment list reloads nothing.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class AttachFileRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ApplyAttachFileActivity activity;

    AttachFileRefreshListener(final ApplyAttachFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // Turning the status off right away means the spinner never stays visible.
        activity.refreshLayout.setRefreshStatus(false);
    }
}
