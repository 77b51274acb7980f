/*
 * Pull-to-refresh on PolicySearchPopup resends the stored keyword to searchListener when one is
 * set. That keyword is null before any search and after dismissal.
 */
package com.selsalin.caidaocloud.ui.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class PolicySearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
    final PolicySearchPopup popup;

    PolicySearchRefreshListener(PolicySearchPopup popup){
        this.popup = popup;
    }

    @Override
    public final void onRefresh() {
        if(this.popup.searchListener != null){
            this.popup.searchListener.onSearch(this.popup.keyword);
        }
    }
}
