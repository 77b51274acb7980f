/*
 * Lists general notices held in one local chat conversation and pages older ones in from the local
 * database. initViews wires the refresh layout and its listeners, then calls loadMessages.
 * loadMessages reads up to 20 messages, sorts them, turns each into a UserNoticeModel and shows
 * them through NoticeAdapter. loadMoreMessages appends later pages to the same messages and
 * notices lists, which the listener classes also reach through the package-visible fields.
 */
package com.selsalin.caidaocloud.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.UserModel;
import com.selsalin.caidaocloud.enity.UserNoticeModel;
import com.selsalin.caidaocloud.im.adapter.NoticeAdapter;
import com.selsalin.caidaocloud.util.UserUtils;
import com.selsalin.caidaocloud.widget.MyRefreshLayout;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 通知消息列表
 */
public class CommonNoticeActivity extends BaseActivity {

    protected EMConversation conversation;
    MyRefreshLayout refreshLayout;
    List<EMMessage> messages;
    List<UserNoticeModel> notices;
    /**
     * Orders each loaded batch before parsing. Later batches are appended after earlier ones
     * rather than merged into one sorted list.
     */
    Comparator<EMMessage> messageComparator = new NoticeMessageComparator(this);
    private LinearLayout emptyView, errorView;
    private NoticeAdapter adapter;
    private ListView listView;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CommonNoticeActivity.class);
        return intent;
    }

    /**
     * Any exception while building the model, such as a body that is not text or no signed-in
     * user, is caught and gives null. parseNotices drops null results, so notices may hold fewer
     * entries than messages. Missing string attributes become empty strings, a missing id becomes
     * 0, and the time comes from the message's own timestamp.
     */
    private UserNoticeModel parseNotice(EMMessage value) {
        try {
            UserModel userModel = UserUtils.getCurrentUser(this);
            UserNoticeModel userNoticeModel = new UserNoticeModel();
            EMTextMessageBody body = (EMTextMessageBody) value.getBody();
            String title = value.getStringAttribute("title", "");
            int id = value.getIntAttribute("id", 0);
            String policyId = value.getStringAttribute("policyId", "");
            String policyType = value.getStringAttribute("policyType", "");

            String description = body.getMessage();
            userNoticeModel.setNid(id);
            userNoticeModel.setDescription(description);
            userNoticeModel.setTitle(title);
            userNoticeModel.setEmpid(userModel.getEmpid());
            userNoticeModel.setTime(value.getMsgTime());
            userNoticeModel.setPolicyId(policyId);
            userNoticeModel.setPolicyType(policyType);
            return userNoticeModel;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private List<UserNoticeModel> parseNotices(List<EMMessage> value) {
        List<UserNoticeModel> userNoticeModels = new ArrayList<>();
        if (value == null || value.size() == 0) return userNoticeModels;
        for (int i = 0; i < value.size(); i++) {
            EMMessage message = value.get(i);
            UserNoticeModel userNoticeModel = parseNotice(message);
            if (userNoticeModel != null) {
                userNoticeModels.add(userNoticeModel);
            }
        }
        return userNoticeModels;
    }

    /**
     * Builds the adapter once, then swaps its items and invalidates it on every call. A scrollTo
     * of -1 selects row 0.
     */
    private void showNotices(List<UserNoticeModel> notices, int scrollTo) {
        if (adapter == null) {
            adapter = new NoticeAdapter(this);
            listView.setAdapter(adapter);
        }
        adapter.setItems(notices);
        adapter.notifyDataSetInvalidated();
        listView.setSelection((scrollTo == -1 ? 0 : scrollTo));
    }

    /**
     * 从本地数据库加载更多消息
     */
    static void loadMoreMessages(CommonNoticeActivity activity) {
        // Creates either list if it is missing, so the appends below always have a target.
        if (activity.messages == null) {
            activity.messages = new ArrayList<>();
        }
        if (activity.notices == null) {
            activity.notices = new ArrayList<>();
        }
        List<EMMessage> moreMessages;
        try {
            // Requests 20 messages anchored at the last one held. If messages is empty, get(-1)
            // throws, and the catch stops the loading indicator and leaves both lists unchanged.
            moreMessages = activity.conversation.loadMoreMsgFromDB(activity.messages.get(activity.messages.size() - 1).getMsgId(), 20);
        } catch (Exception e) {
            e.printStackTrace();
            activity.refreshLayout.setLoading(false);
            return;
        }
        // Only a non-empty page is sorted, parsed and redrawn. The two lists can grow by different
        // counts when parsing drops messages.
        if (moreMessages.size() > 0) {
            Collections.sort(moreMessages, activity.messageComparator);
            List<UserNoticeModel> moreNotices = activity.parseNotices(moreMessages);
            activity.messages.addAll(moreMessages);
            activity.notices.addAll(moreNotices);
            // Selects the last appended notice, which is the last row of the list. If the list is
            // empty, -1 maps to row 0.
            activity.showNotices(activity.notices, activity.notices.size() - 1);
        }
        // Runs whether or not the page was empty, 300 ms later on the refresh layout's view.
        activity.refreshLayout.postDelayed(new NoticeStopLoadingRunnable(activity), 300L);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_common_notice;
    }

    @Override
    public final int getBgColor() {
        return R.color.white;
    }

    /**
     * 加载本地会话消息
     */
    final void loadMessages() {
        // Fetches the notice conversation by its fixed id, creating it when it is absent, and
        // marks it read before counting.
        conversation = EMClient.getInstance().chatManager().getConversation("caidao_notice_admin", EaseCommonUtils.getConversationType(1), true);
        conversation.markAllMessagesAsRead();
        List<EMMessage> allMessages = conversation.getAllMessages();
        int maxMessages = 20;
        int count = (allMessages != null ? allMessages.size() : 0);
        // Loads only when fewer than 20 messages are in memory and the store has more. For
        // example, 3 held out of 50 stored loads 17 messages older than the first one held. msgId
        // stays null when nothing is held.
        if (count < conversation.getAllMsgCount() && count < maxMessages) {//已有消息数量没有达到总数量
            String msgId = null;
            if (allMessages != null && allMessages.size() > 0) {
                msgId = allMessages.get(0).getMsgId();
            }
            conversation.loadMoreMsgFromDB(msgId, maxMessages - count);
        }
        // Read again so the list includes the messages just loaded.
        messages = conversation.getAllMessages();

        // Collections排序
        Collections.sort(messages, messageComparator);

        notices = parseNotices(messages);
        showNotices(notices, -1);
        // Ends the refresh state that initViews turned on.
        refreshLayout.setRefreshStatus(false);
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        setHeadTitle(getResources().getString(R.string.im_label_notification));
        refreshLayout = (MyRefreshLayout) findViewById(R.id.notice_message_refresh);
        listView = (ListView) findViewById(R.id.notice_message_listView);
        emptyView = (LinearLayout) findViewById(R.id.layout_empty_view);
        errorView = (LinearLayout) findViewById(R.id.layout_empty_error);
        refreshLayout.setEmptyView(emptyView);
        refreshLayout.setErrorView(errorView);
        refreshLayout.setChildView(listView);
        refreshLayout.setRefreshStatus(true);
        refreshLayout.setOnRefreshListener(new NoticeRefreshListener(this));
        refreshLayout.setOnLoadListener(new NoticeReloadListener(this));
        listView.setOnItemClickListener(new NoticeItemClickListener(this));
        // Called last because it needs refreshLayout and listView from the lines above.
        loadMessages();
    }
}
