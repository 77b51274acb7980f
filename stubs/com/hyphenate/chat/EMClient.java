// Stand-in for the Hyphenate IM SDK's EMClient. The vendor's IM cloud can't be reached here, so this client
// works in memory: any non-empty user name and password log in, the current user is kept, and the chat and
// group managers hold the conversations and groups of the user who last logged in. Callbacks run at once on
// the calling thread.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    static final int ERROR_INVALID_USER = 101;
    static final int ERROR_NOT_LOGGED_IN = 201;
    static final int ERROR_GROUP_NOT_FOUND = 600;

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private volatile String currentUser;
    private String lastUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up: the stand-in holds everything in memory. */
    public void init(Context context, EMOptions options) {
    }

    public void login(String userName, String password, EMCallBack callback) {
        if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
            if (callback != null) {
                callback.onError(ERROR_INVALID_USER, "用户名或密码为空");
            }
            return;
        }
        // A second login while someone is logged in succeeds here and switches to the new user;
        // the SDK reports an already-logged-in error instead.
        synchronized (this) {
            // Another user's conversations and groups are not handed to this one.
            if (lastUser != null && !lastUser.equals(userName)) {
                chatManager.clear();
                groupManager.clear();
            }
            lastUser = userName;
            currentUser = userName;
        }
        if (callback != null) {
            callback.onSuccess();
        }
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
