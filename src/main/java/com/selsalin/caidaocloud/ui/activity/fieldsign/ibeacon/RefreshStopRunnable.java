/*
 * Clears the activity's refresh indicator, which it reaches through the listener's activity field.
 * BlueSignRefreshListener posts it with a 3000 ms delay.
 */
package com.selsalin.caidaocloud.ui.activity.fieldsign.ibeacon;

final class RefreshStopRunnable implements Runnable {
   final BlueSignRefreshListener refreshListener;

   RefreshStopRunnable(BlueSignRefreshListener refreshListener) {
      this.refreshListener = refreshListener;
   }

   @Override
   public final void run() {
      this.refreshListener.activity.refreshLayout.setRefreshStatus(false);
   }
}
