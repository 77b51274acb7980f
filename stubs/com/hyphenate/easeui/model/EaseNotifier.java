// Stand-in for the app's customised EaseUI kit (EaseNotifier): shows one status-bar notification for new chat
// messages, filled in by the app's EaseNotificationInfoProvider; reset() clears it and its counts. Messages
// carrying the "em_ignore_notification" attribute, or that the provider doesn't want shown, are left out.
package com.hyphenate.easeui.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EaseNotifier {
    private static final int NOTIFY_ID = 341;
    private static final String CHANNEL_ID = "ease_im_messages";

    private final Context context;
    private final Set<String> fromUsers = new HashSet<>();
    private int messageCount;

    public interface EaseNotificationInfoProvider {
        String getDisplayedText(EMMessage message);

        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        String getTitle(EMMessage message);

        int getSmallIcon(EMMessage message);

        Intent getLaunchIntent(EMMessage message);

        boolean isShowNotification(EMMessage message);
    }

    public EaseNotifier(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only a status-bar notification is posted. The EaseUI notifier also plays a tone or vibrates,
     * and it posts the notification only while the app is in the background; this one posts it
     * even while the app is in the foreground.
     */
    public synchronized void onNewMesg(List<EMMessage> messages) {
        EaseNotificationInfoProvider provider = EaseUI.getInstance().getNotificationProvider();
        EMMessage latest = null;
        for (EMMessage message : messages) {
            if (message.getBooleanAttribute("em_ignore_notification", false)
                    || (provider != null && !provider.isShowNotification(message))) {
                continue;
            }
            fromUsers.add(message.getFrom());
            messageCount++;
            latest = message;
        }
        if (latest != null) {
            show(latest, provider);
        }
    }

    public synchronized void reset() {
        fromUsers.clear();
        messageCount = 0;
        manager().cancel(NOTIFY_ID);
    }

    private void show(EMMessage message, EaseNotificationInfoProvider provider) {
        String title = provider != null ? provider.getTitle(message) : null;
        if (title == null) {
            title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        }
        String text = provider != null ? provider.getLatestText(message, fromUsers.size(), messageCount) : null;
        if (text == null) {
            text = fromUsers.size() + "个联系人发来" + messageCount + "条消息";
        }
        String ticker = provider != null ? provider.getDisplayedText(message) : null;
        int icon = provider != null ? provider.getSmallIcon(message) : 0;
        Intent intent = provider != null ? provider.getLaunchIntent(message) : null;
        if (intent == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }

        NotificationManager manager = manager();
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(ticker != null ? ticker : text)
                .setWhen(message.getMsgTime())
                .setAutoCancel(true);
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, NOTIFY_ID, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(NOTIFY_ID, builder.build());
    }

    private NotificationManager manager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
