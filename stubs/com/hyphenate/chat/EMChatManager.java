// Stand-in for the Hyphenate IM SDK's EMChatManager: keeps the current user's conversations in memory.
// A sent message stands in its conversation at once and its status callback hears success (or an error when
// nobody is logged in); messages from others come in through receiveMessages, which also tells the listeners.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    public void sendMessage(EMMessage message) {
        EMCallBack callback = message.statusCallback;
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            if (callback != null) {
                callback.onError(EMClient.ERROR_NOT_LOGGED_IN, "未登录即时通讯");
            }
            return;
        }
        message.from = user;
        conversationOf(message).appendMessage(message);
        // Success comes at once and onProgress is never called in this stub, whereas the SDK sends
        // in the background and reports upload progress for image and voice messages.
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * The stand-in cloud's side (nothing in the app calls it): how messages from other users reach the app, as
     * the IM cloud would push them. They reach their conversations unread, then every registered listener.
     */
    public void receiveMessages(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            message.unread = true;
            conversationOf(message).appendMessage(message);
        }
        for (EMMessageListener listener : messageListeners) {
            listener.onMessageReceived(messages);
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        synchronized (conversations) {
            EMConversation conversation = conversations.get(id);
            if (conversation == null && createIfNotExists) {
                conversation = new EMConversation(id, type);
                conversations.put(id, conversation);
            }
            return conversation;
        }
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        return getConversation(id, type, false);
    }

    /** Nothing to load: the conversations are in memory already. */
    public void loadAllConversations() {
    }

    public Map<String, EMConversation> getAllConversations() {
        synchronized (conversations) {
            return new LinkedHashMap<>(conversations);
        }
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public EMMessage getMessage(String msgId) {
        for (EMConversation conversation : getAllConversations().values()) {
            EMMessage message = conversation.getMessage(msgId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    void clear() {
        synchronized (conversations) {
            conversations.clear();
        }
    }

    private EMConversation conversationOf(EMMessage message) {
        EMConversation.EMConversationType type;
        switch (message.getChatType()) {
            case GroupChat:
                type = EMConversation.EMConversationType.GroupChat;
                break;
            case ChatRoom:
                type = EMConversation.EMConversationType.ChatRoom;
                break;
            default:
                type = EMConversation.EMConversationType.Chat;
                break;
        }
        return getConversation(message.conversationId(), type, true);
    }
}
