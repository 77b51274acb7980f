// Stand-in for the Hyphenate IM SDK's EMMessage: one chat message with its body, direction, chat type and
// extension attributes. Parcelling it hands on its id: within the process the same message is found again in
// its conversation; otherwise it is rebuilt from its fields (a text body included).
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage implements Parcelable {
    public enum Type { TXT, IMAGE, VOICE, LOCATION, FILE }

    public enum Direct { SEND, RECEIVE }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    private static final AtomicLong SEQUENCE = new AtomicLong();

    private String msgId;
    private Type type;
    private Direct direct;
    private ChatType chatType = ChatType.Chat;
    String from;
    private String to;
    private long msgTime;
    private EMMessageBody body;
    boolean unread;
    private final Map<String, Object> attributes = new HashMap<>();
    EMCallBack statusCallback;

    private EMMessage(Type type, Direct direct, String from, String to, EMMessageBody body) {
        this.msgId = System.currentTimeMillis() + "-" + SEQUENCE.incrementAndGet();
        this.type = type;
        this.direct = direct;
        this.from = from;
        this.to = to;
        this.body = body;
        this.msgTime = System.currentTimeMillis();
    }

    private EMMessage() {
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(Type.TXT, Direct.SEND, EMClient.getInstance().getCurrentUser(), to, new EMTextMessageBody(content));
    }

    public static EMMessage createImageSendMessage(String localUrl, String to) {
        return new EMMessage(Type.IMAGE, Direct.SEND, EMClient.getInstance().getCurrentUser(), to, new EMImageMessageBody(localUrl));
    }

    public static EMMessage createVoiceSendMessage(String localUrl, int length, String to) {
        return new EMMessage(Type.VOICE, Direct.SEND, EMClient.getInstance().getCurrentUser(), to, new EMVoiceMessageBody(localUrl, length));
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String address, String to) {
        return new EMMessage(Type.LOCATION, Direct.SEND, EMClient.getInstance().getCurrentUser(), to,
                new EMLocationMessageBody(latitude, longitude, address));
    }

    /**
     * The stand-in cloud's side (nothing in the app calls it): a text message arriving from another user; to is
     * the receiving user, or the group for a group message (set the chat type too). It reaches its conversation
     * through EMChatManager.receiveMessages.
     */
    public static EMMessage createTxtReceiveMessage(String content, String from, String to) {
        return new EMMessage(Type.TXT, Direct.RECEIVE, from, to, new EMTextMessageBody(content));
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getFrom() {
        return from;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public EMMessageBody getBody() {
        return body;
    }

    /** The conversation a message belongs to: the other user of a single chat, else the group or room. */
    public String conversationId() {
        if (chatType == ChatType.Chat && direct == Direct.RECEIVE) {
            return from;
        }
        return to;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value != null ? value.toString() : defaultValue;
    }

    public int getIntAttribute(String key, int defaultValue) {
        Object value = attributes.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        Object value = attributes.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value instanceof String ? Boolean.parseBoolean((String) value) : defaultValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(msgId);
        out.writeString(type.name());
        out.writeString(direct.name());
        out.writeString(chatType.name());
        out.writeString(from);
        out.writeString(to);
        out.writeLong(msgTime);
        out.writeInt(unread ? 1 : 0);
        out.writeMap(attributes);
        out.writeString(body instanceof EMTextMessageBody ? ((EMTextMessageBody) body).getMessage() : null);
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            EMMessage message = new EMMessage();
            message.msgId = in.readString();
            message.type = Type.valueOf(in.readString());
            message.direct = Direct.valueOf(in.readString());
            message.chatType = ChatType.valueOf(in.readString());
            message.from = in.readString();
            message.to = in.readString();
            message.msgTime = in.readLong();
            message.unread = in.readInt() != 0;
            in.readMap(message.attributes, EMMessage.class.getClassLoader());
            String text = in.readString();
            if (text != null) {
                message.body = new EMTextMessageBody(text);
            }
            EMMessage held = EMClient.getInstance().chatManager().getMessage(message.msgId);
            return held != null ? held : message;
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
