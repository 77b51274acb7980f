/*
 * Gives EaseUI's notifier the ticker text, title, icon, visibility and launch target for IM
 * notifications. Ticker text depends on the message type, with string resources used for non-text
 * kinds, and the title comes from the message's "n" attribute. The launch intent opens
 * IndexActivity when a process with the package name is running, and SplashActivity otherwise.
 * Both targets receive the same tab argument. Whether a notification is shown at all depends on
 * comparing the sender with NotificationUtil.emptyText.
 */
package com.selsalin.caidaocloud.application;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.TaskStackBuilder;

import com.selsalin.caidaocloud.ui.activity.IndexActivity;
import com.selsalin.caidaocloud.ui.activity.SplashActivity;
import com.selsalin.caidaocloud.util.NotificationUtil;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.model.EaseNotifier.EaseNotificationInfoProvider;
import com.lidroid.xutils.util.LogUtils;
import com.qingyue.cloud.R;

import java.util.List;

final class NotificationInfoProvider implements EaseNotificationInfoProvider {
    final CDCloudApplication application;

    NotificationInfoProvider(CDCloudApplication application) {
        this.application = application;
    }

    @Override
    public String getDisplayedText(EMMessage message) {
        return null;
    }

    @Override
    public String getLatestText(EMMessage message, int fromUsersNum, int messageNum) {
        String ticker = "";
        // A ticker is built only for zero or one sender; with two or more senders, null is
        // returned.
        if (fromUsersNum <= 1) {
            if (message.getType() == EMMessage.Type.TXT) {
                EMTextMessageBody textMessage = (EMTextMessageBody) message.getBody();
                // A text message with a non-empty "p_ID" attribute shows the integral label
                // instead of its body.
                if (!TextUtils.isEmpty(message.getStringAttribute("p_ID", null))) {
                    ticker = application.getResources().getString(R.string.im_label_type_integral);
                } else {
                    ticker = textMessage.getMessage();
                }
            } else if (message.getType() == EMMessage.Type.FILE) {
                ticker = application.getResources().getString(R.string.im_label_type_file);
            } else if (message.getType() == EMMessage.Type.IMAGE) {
                ticker = application.getResources().getString(R.string.im_label_type_photo);
            } else if (message.getType() == EMMessage.Type.LOCATION) {
                ticker = application.getResources().getString(R.string.im_label_type_location);
            } else if (message.getType() == EMMessage.Type.VOICE) {
                // Types not listed here, such as video, leave the ticker as an empty string.
                ticker = application.getResources().getString(R.string.im_label_type_voice);
            }
            return ticker;
        }
        return null;
    }

    @Override
    public Intent getLaunchIntent(EMMessage message) {
        String packageName = application.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses =
                ((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        boolean isAlive = false;
        // The app counts as alive when any running process has exactly the package name, which is
        // the default name of an app's main process.
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
            if (processInfo.processName.equals(packageName)) {
                isAlive = true;
                break;
            }
        }
        LogUtils.d("local " + packageName + (isAlive ? " is alive" : " is not alive"));
        Intent intent;
        if (isAlive) {
            intent = IndexActivity.newTabIntent(application, "2020002");
            // put IndexActivity's parent stack under the launch intent
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(application);
            stackBuilder.addParentStack(new ComponentName(application, IndexActivity.class));
            stackBuilder.addNextIntent(intent);
        } else {
            intent = SplashActivity.getStartIntent(application, "2020002");
        }
        return intent;
    }

    @Override
    public int getSmallIcon(EMMessage message) {
        // API 21 and above get a dedicated notification icon; older versions use the launcher
        // icon.
        if (CDCloudApplication.isLollipopOrLater()) {
            return R.drawable.icon_notification_version;
        } else {
            return R.drawable.ic_launcher;
        }
    }

    @Override
    public String getTitle(EMMessage message) {
        String title = message.getStringAttribute("n", null);
        // A missing "n" attribute and an empty one both give null.
        if (TextUtils.isEmpty(title)) {
            return null;
        }
        return title;
    }

    @Override
    public boolean isShowNotification(EMMessage message) {
        // When NotificationUtil.emptyText is null or empty, every message is shown. Otherwise
        // messages from that sender are hidden; for example, a value of "u1" hides notifications
        // sent by u1.
        if (TextUtils.isEmpty(NotificationUtil.emptyText)) {
            return true;
        } else {
            return !NotificationUtil.emptyText.equals(message.getFrom());
        }
    }

}
