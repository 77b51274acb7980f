/*
 * Removes every notification this app has posted, through the system notification service.
 */
package com.selsalin.caidaocloud.util;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationUtil {

    public static String emptyText = "";

    public static void cancelAllNotifications(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

}
