/*
 * A pull to refresh stops scanning and fetches the iBeacon UUID again. It also schedules the
 * refresh indicator to clear after 3000 ms, whether or not the fetch has finished.
 */
package com.selsalin.caidaocloud.ui.activity.fieldsign.ibeacon;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class BlueSignRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   final BlueSignNewActivity activity;

   BlueSignRefreshListener(BlueSignNewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onRefresh() {
      this.activity.stopScanning();
      this.activity.fetchIBeaconUuid();
      this.activity.refreshLayout.postDelayed(new RefreshStopRunnable(this), 3000L);
   }
}
