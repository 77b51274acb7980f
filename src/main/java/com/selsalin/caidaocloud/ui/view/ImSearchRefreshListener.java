/*
 * Pull-to-refresh on ImSearchPopup reruns onSearch with the stored keyword. That keyword is null
 * before any search and after dismissal.
 */
package com.selsalin.caidaocloud.ui.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class ImSearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
    final ImSearchPopup popup;

    ImSearchRefreshListener(ImSearchPopup popup){
        this.popup = popup;
    }

    @Override
    public final void onRefresh() {
        this.popup.onSearch(this.popup.keyword);
    }
}
