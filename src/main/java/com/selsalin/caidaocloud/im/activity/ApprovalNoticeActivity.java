/*
 * Shows approval notices stored in one local chat conversation as a list, with paging of older
 * messages from the local database. initViews wires the refresh layout and its listeners, then
 * calls loadMessages. loadMessages fetches up to 20 messages, sorts them with messageComparator,
 * turns each into an ApplyItem and hands the list to the adapter. loadMoreMessages appends later
 * pages to the same messages and notices lists, so both lists are state shared between the two
 * load paths and the listener classes that call them.
 */
package com.selsalin.caidaocloud.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.ApplyItem;
import com.selsalin.caidaocloud.enity.UserModel;
import com.selsalin.caidaocloud.im.adapter.ApprovalNoticeAdapter;
import com.selsalin.caidaocloud.util.UserUtils;
import com.selsalin.caidaocloud.widget.MyRefreshLayout;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.lidroid.xutils.util.LogUtils;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ApprovalNoticeActivity extends BaseActivity {

    private final int maxMessages = 500;
    protected EMConversation conversation;
    MyRefreshLayout refreshLayout;
    List<EMMessage> messages;
    List<ApplyItem> notices;
    long lastTime = 0;
    /**
     * Each batch is sorted before parsing, so notices follow the comparator's order within a
     * batch. Batches from loadMoreMessages are appended after earlier ones and are not merged into
     * one sorted list.
     */
    Comparator<EMMessage> messageComparator = new ApprovalMessageComparator(this);
    private LinearLayout emptyView, errorView;
    private ApprovalNoticeAdapter adapter;
    private ListView listView;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ApprovalNoticeActivity.class);
        return intent;
    }

    /**
     * Returns null when the message has no title attribute or no user is signed in, and
     * parseNotices drops such results. Because of this, notices can be shorter than messages and
     * their indexes need not line up. The timestamp attribute defaults to 0 when it is absent.
     */
    private ApplyItem parseNotice(EMMessage value) {
        UserModel userModel = UserUtils.getCurrentUser(this);
        if (TextUtils.isEmpty(value.getStringAttribute("title", null)) || value == null || userModel == null) {
            return null;
        }

        ApplyItem applyItem = new ApplyItem();
        applyItem.empId = userModel.getEmpid();

        String title = value.getStringAttribute("title", null);
        int timestamp = value.getIntAttribute("timestamp", 0);
        String postName = value.getStringAttribute("postName", null);
        String photo = value.getStringAttribute("photo", null);
        int funcType = value.getIntAttribute("funcType", 0);
        // Reads the same funcType attribute as the line above, so funcType and funcTypeRaw start
        // with equal values.
        int funcTypeRaw = value.getIntAttribute("funcType", 0);
        String empName = value.getStringAttribute("empName", null);
        String businessKey = value.getStringAttribute("businessKey", null);

        applyItem.title = title;
        applyItem.timestamp = timestamp;
        applyItem.postName = postName;
        applyItem.photo = photo;
        applyItem.funcType = funcType;
        applyItem.funcTypeRaw = funcTypeRaw;
        applyItem.empName = empName;
        applyItem.businessKey = businessKey;
        applyItem.content = ((EMTextMessageBody) value.getBody()).getMessage();
        // An unknown function code gives an empty label, as getFunctionName returns "" for it.
        applyItem.functionName = getFunctionName(funcType);

        return applyItem;
    }

    private List<ApplyItem> parseNotices(List<EMMessage> value) {
        List<ApplyItem> applyItems = new ArrayList<>();
        if (value == null || value.size() == 0) return applyItems;
        for (int i = 0; i < value.size(); i++) {
            EMMessage message = value.get(i);
            ApplyItem applyItem = parseNotice(message);
            if (applyItem != null) {
                applyItems.add(applyItem);
            }
        }
        return applyItems;
    }

    /**
     * The adapter is created and attached only on the first call; later calls just replace its
     * items. A scrollTo of -1 selects row 0, the same as passing 0.
     */
    private void showNotices(List<ApplyItem> notices, int scrollTo) {
        if (adapter == null) {
            adapter = new ApprovalNoticeAdapter(this);
            listView.setAdapter(adapter);
        }
        adapter.setItems(notices);
        adapter.notifyDataSetInvalidated();
        listView.setSelection((scrollTo == -1 ? 0 : scrollTo));
    }

    /**
     * Maps a function code to a fixed label. Any code not in the switch, including the 0 that
     * parseNotice uses when the attribute is missing, returns an empty string. Every code is
     * logged at error level.
     */
    private static String getFunctionName(int functionType) {
        String functionName = "";
        LogUtils.e("functionType:" + functionType);
        switch (functionType) {
            case 0x01:
                functionName = "休假";
                break;
            case 0x02:
                functionName = "加班";
                break;
            case 0x2D:
                functionName = "出差申请";
                break;
            case 0x03:
                functionName = "员工信息修改";
                break;
            case 0x06:
                functionName = "离职审批";
                break;
        }
        return functionName;
    }

    /**
     * 从本地数据库加载更多消息
     */
    static void loadMoreMessages(ApprovalNoticeActivity activity) {
        // Creates both lists if they are missing, so a call that comes before loadMessages still
        // has lists to append to.
        if (activity.messages == null) {
            activity.messages = new ArrayList<>();
        }
        if (activity.notices == null) {
            activity.notices = new ArrayList<>();
        }
        List<EMMessage> moreMessages;
        try {
            // Pages backwards from the last message held. If the messages list is empty, get(-1)
            // throws, and the catch turns loading off and returns with both lists unchanged.
            moreMessages = activity.conversation.loadMoreMsgFromDB(activity.messages.get(activity.messages.size() - 1).getMsgId(), 20);
        } catch (Exception e) {
            e.printStackTrace();
            activity.refreshLayout.setLoading(false);
            return;
        }
        // An empty page skips the redraw but still reaches the delayed runnable below.
        if (moreMessages.size() > 0) {
            Collections.sort(moreMessages, activity.messageComparator);
            List<ApplyItem> moreNotices = activity.parseNotices(moreMessages);
            activity.messages.addAll(moreMessages);
            activity.notices.addAll(moreNotices);
            // Selects the last newly added notice. For example, 20 held and 20 parsed notices select row 39.
            // If the list is empty, -1 maps to row 0.
            activity.showNotices(activity.notices, activity.notices.size() - 1);
        }
        // Posted on every path that gets past the catch, to run 300 ms later on the refresh
        // layout's view.
        activity.refreshLayout.postDelayed(new ApprovalStopLoadingRunnable(activity), 300L);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_approval_notice;
    }

    /**
     * 加载本地会话消息
     */
    final void loadMessages() {
        // Looks up the conversation by its fixed id, creating it when it is absent because the
        // last argument is true, and marks everything in it as read.
        conversation = EMClient.getInstance().chatManager().getConversation("caidao_notice_admin2", EaseCommonUtils.getConversationType(1), true);
        conversation.markAllMessagesAsRead();
        List<EMMessage> allMessages = conversation.getAllMessages();
        int count = (allMessages != null ? allMessages.size() : 0);
        // Memory is topped up to 20 messages only when the database holds more than are in memory.
        // For example, 5 in memory and 100 stored loads 15 messages older than the first one held,
        // giving 20, while 25 in memory loads none. With nothing in memory, msgId stays null.
        if (count < conversation.getAllMsgCount() && count < 20) {//已有消息数量没有达到总数量
            String msgId = null;
            if (allMessages != null && allMessages.size() > 0) {
                msgId = allMessages.get(0).getMsgId();
            }
            conversation.loadMoreMsgFromDB(msgId, 20 - count);
        }
        // Read again after the database load so the list includes the messages just loaded.
        messages = conversation.getAllMessages();

        // Collections排序
        Collections.sort(messages, messageComparator);

        notices = parseNotices(messages);
        showNotices(notices, -1);
        // Clears the refresh state that initViews turned on, once the first list is shown.
        refreshLayout.setRefreshStatus(false);
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        setHeadTitle(getResources().getString(R.string.im_label_notification));
        refreshLayout = (MyRefreshLayout) findViewById(R.id.approval_message_refresh);
        listView = (ListView) findViewById(R.id.approval_message_listView);
        emptyView = (LinearLayout) findViewById(R.id.layout_empty_view);
        errorView = (LinearLayout) findViewById(R.id.layout_empty_error);
        refreshLayout.setEmptyView(emptyView);
        refreshLayout.setErrorView(errorView);
        refreshLayout.setChildView(listView);
        refreshLayout.setRefreshStatus(true);
        refreshLayout.setOnRefreshListener(new ApprovalNoticeRefreshListener(this));
        refreshLayout.setOnLoadListener(new ApprovalNoticeListener(this));
        listView.setOnItemClickListener(new ApprovalItemClickListener(this));
        // Runs last because loadMessages uses refreshLayout and listView, which are assigned
        // above.
        loadMessages();
    }
}
