// Stand-in for the app's customised EaseUI kit (EaseChatMessageList): lists a conversation's messages oldest
// first, built in code: the sender's name over each received message, sent messages on the right.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.ArrayList;
import java.util.List;

public class EaseChatMessageList extends ListView {
    private EMConversation conversation;
    private List<EMMessage> messages = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return messageView(messages.get(position));
        }
    };

    public EaseChatMessageList(Context context) {
        this(context, null);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setAdapter(adapter);
    }

    public void init(EMConversation conversation) {
        this.conversation = conversation;
        refresh();
    }

    public void refresh() {
        messages = conversation != null ? conversation.getAllMessages() : new ArrayList<EMMessage>();
        adapter.notifyDataSetChanged();
    }

    public void refreshSelectLast() {
        refresh();
        if (!messages.isEmpty()) {
            setSelection(messages.size() - 1);
        }
    }

    private View messageView(EMMessage message) {
        Context context = getContext();
        int padding = EaseCommonUtils.dip2px(context, 8);
        boolean sent = message.direct() == EMMessage.Direct.SEND;
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(sent ? Gravity.END : Gravity.START);
        item.setPadding(padding, padding / 2, padding, padding / 2);
        if (!sent) {
            TextView nick = new TextView(context);
            nick.setTextColor(Color.GRAY);
            EaseUserUtils.setFormatNick(message, message.getFrom(), nick, null);
            item.addView(nick);
        }
        TextView bubble = new TextView(context);
        bubble.setText(EaseCommonUtils.getMessageDigest(message));
        bubble.setTextColor(Color.BLACK);
        bubble.setBackgroundColor(Color.parseColor(sent ? "#A8E07C" : "#FFFFFF"));
        bubble.setPadding(padding, padding, padding, padding);
        item.addView(bubble);
        return item;
    }
}
