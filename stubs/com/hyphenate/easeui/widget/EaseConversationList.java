// Stand-in for the app's customised EaseUI kit (EaseConversationList): lists the current user's conversations
// that hold messages, newest first, each with its avatar, name, last message, time and unread count; filter()
// narrows it to names or ids that contain the text.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class EaseConversationList extends ListView {
    private final Map<String, EaseUser> users = new HashMap<>();
    private List<EMConversation> conversations = new ArrayList<>();
    private String filter = "";
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return conversationView(conversations.get(position));
        }
    };

    public EaseConversationList(Context context) {
        this(context, null);
    }

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    public EMConversation getItem(int position) {
        return conversations.get(position);
    }

    public void filter(String text) {
        filter = text == null ? "" : text.trim();
        refresh();
    }

    public void refresh() {
        List<EMConversation> shown = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() != null
                    && (filter.isEmpty() || conversation.conversationId().contains(filter) || nameOf(conversation).contains(filter))) {
                shown.add(conversation);
            }
        }
        Collections.sort(shown, (a, b) -> Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime()));
        conversations = shown;
        adapter.notifyDataSetChanged();
    }

    private String nameOf(EMConversation conversation) {
        String id = conversation.conversationId();
        if (conversation.getType() != EMConversation.EMConversationType.Chat) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(id);
            return group != null ? group.getGroupName() : id;
        }
        EaseUser user = userOf(id);
        return user != null && !TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : id;
    }

    /** Each user is looked up once; a lookup that completes later redraws the list. */
    private EaseUser userOf(String username) {
        if (!users.containsKey(username)) {
            users.put(username, EaseUserUtils.getUserInfo(null, username, loaded -> adapter.notifyDataSetChanged()));
        }
        return users.get(username);
    }

    private View conversationView(EMConversation conversation) {
        Context context = getContext();
        int padding = EaseCommonUtils.dip2px(context, 10);
        LinearLayout item = new LinearLayout(context);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setPadding(padding, padding, padding, padding);

        ImageView avatar = new ImageView(context);
        int size = EaseCommonUtils.dip2px(context, 44);
        item.addView(avatar, new LinearLayout.LayoutParams(size, size));
        String id = conversation.conversationId();
        if (conversation.getType() == EMConversation.EMConversationType.Chat) {
            EaseUser user = userOf(id);
            EaseUserUtils.showAvatar(context, user != null ? user.getAvatar() : null, avatar);
        } else {
            EaseUserUtils.showAvatar(context, EaseUserUtils.getGroupUrl(id), avatar);
        }

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(padding, 0, padding, 0);
        TextView name = new TextView(context);
        name.setText(nameOf(conversation));
        name.setTextColor(Color.BLACK);
        name.setTextSize(16);
        TextView last = new TextView(context);
        EMMessage lastMessage = conversation.getLastMessage();
        last.setText(EaseCommonUtils.getMessageDigest(lastMessage));
        last.setSingleLine(true);
        last.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(name);
        texts.addView(last);
        item.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout side = new LinearLayout(context);
        side.setOrientation(LinearLayout.VERTICAL);
        side.setGravity(Gravity.END);
        TextView time = new TextView(context);
        time.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(lastMessage.getMsgTime())));
        time.setTextSize(12);
        side.addView(time);
        int unread = conversation.getUnreadMsgCount();
        if (unread > 0) {
            TextView badge = new TextView(context);
            badge.setText(unread > 99 ? "99+" : String.valueOf(unread));
            badge.setTextColor(Color.WHITE);
            badge.setBackgroundColor(Color.RED);
            badge.setGravity(Gravity.CENTER);
            badge.setPadding(padding / 2, 0, padding / 2, 0);
            side.addView(badge, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        item.addView(side);
        return item;
    }
}
