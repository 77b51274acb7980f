// Stand-in for the app's customised EaseUI kit (EaseUI controller): sets up the in-memory IM client, hands
// every batch of incoming messages to the app's message listeners and keeps the app's providers and the
// notifier.
package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EaseUI {
    private static EaseUI instance;

    private Context appContext;
    private EaseNotifier notifier;
    private final List<NewMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private EaseNotifier.EaseNotificationInfoProvider notificationProvider;
    private EaseEmojiconInfoProvider emojiconInfoProvider;
    private EaseUserProfileProvider userProfileProvider;

    public interface NewMessageListener {
        void onNewMessageReceived(EMMessage message);

        void onNewMessageReceived(List<EMMessage> messages);
    }

    public interface EaseEmojiconInfoProvider {
        EaseEmojicon getEmojiconInfo(String emojiconIdentityCode);

        Map<String, Object> getTextEmojiconMapping();
    }

    public interface EaseUserProfileProvider {
        String getGroupUrl(String groupId);

        EaseUser getUser(EMMessage message, String username);

        EaseUser getUser(String username, EaseUserUtils.onLoadUserInfoListener listener);
    }

    private EaseUI() {
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    public synchronized boolean init(Context context, EMOptions options) {
        if (appContext != null) {
            return true;
        }
        appContext = context.getApplicationContext();
        EMClient.getInstance().init(appContext, options);
        notifier = new EaseNotifier(appContext);
        EMClient.getInstance().chatManager().addMessageListener(messages -> {
            for (NewMessageListener listener : messageListeners) {
                listener.onNewMessageReceived(messages);
            }
        });
        return true;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    public void addMessageListener(NewMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void setNotificationProvider(EaseNotifier.EaseNotificationInfoProvider provider) {
        this.notificationProvider = provider;
    }

    public EaseNotifier.EaseNotificationInfoProvider getNotificationProvider() {
        return notificationProvider;
    }

    public void setEmojiconInfoProvider(EaseEmojiconInfoProvider provider) {
        this.emojiconInfoProvider = provider;
    }

    public void setUserProfileProvider(EaseUserProfileProvider provider) {
        this.userProfileProvider = provider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProfileProvider;
    }
}
