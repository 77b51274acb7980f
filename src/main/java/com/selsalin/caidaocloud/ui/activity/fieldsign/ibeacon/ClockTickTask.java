/*
 * TimerTask that redraws the clock text on the sign screen each time it runs, moving the work onto
 * the UI thread.
 */
package com.selsalin.caidaocloud.ui.activity.fieldsign.ibeacon;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimerTask;

/**
 * Ticks the clock on the sign screen: the server time received with the sign type, moved on by
 * the time passed since (signTimeout holds when it arrived), or the device time before that.
 */
final class ClockTickTask extends TimerTask {
   final BlueSignNewActivity activity;

   ClockTickTask(BlueSignNewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      // Timer threads must not touch views.
      activity.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            long now = System.currentTimeMillis();
            // Server seconds are converted to milliseconds and advanced by the local time elapsed
            // since arrival: getCurrentTime 1000, signTimeout 5000 and now 8000 give 1000000 +
            // 3000 ms. A server time of zero falls back to the device clock.
            long time = activity.signTypeInfo != null && activity.signTypeInfo.getCurrentTime() != 0L
                    ? activity.signTypeInfo.getCurrentTime() * 1000L + (now - activity.signTimeout) : now;
            // A new formatter is made on every tick with the default locale and time zone, and it
            // shows only month-day and time.
            activity.systemTimeView.setText(new SimpleDateFormat("MM-dd HH:mm:ss").format(new Date(time)));
         }
      });
   }
}
