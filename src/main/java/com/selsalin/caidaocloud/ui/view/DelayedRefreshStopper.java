/*
 * Runnable posted by PolicySearchPopup.setRefreshing(false) that turns the popup's refresh
 * indicator off when it runs.
 */
package com.selsalin.caidaocloud.ui.view;

final class DelayedRefreshStopper implements Runnable{
    final PolicySearchPopup popup;

    DelayedRefreshStopper(PolicySearchPopup popup){
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.refreshLayout.setRefreshStatus(false);
    }
}
