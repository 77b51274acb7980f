/*
 * Extends the library conversation list. It registers a receiver that reapplies texts and
 * refreshes the list when the language changes, and sends taps through
 * ConversationItemClickListener. It also shows the add-friend and customer service entries
 * according to menu settings. The receiver is registered on the host activity in onActivityCreated
 * and unregistered in onDestroy, so those two calls must stay paired.
 */
package com.selsalin.caidaocloud.im.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.selsalin.caidaocloud.permission.MenuHelper;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.qingyue.cloud.R;

/**
 * 会话列表,展示一个会话列表的数据.
 */
public final class ConversationListFragment extends EaseConversationListFragment {
    /**
     * Created along with the fragment; its onReceive calls refreshTexts.
     */
    private BroadcastReceiver conversationReceiver = new ConversationRefreshReceiver(this);

    // 重新设置界面文字并刷新列表
    void refreshTexts() {
        this.titleBar.setTitle(getResources().getString(R.string.session));
        this.query.setHint(getResources().getString(R.string.label_input_key_search));
        this.mTextViewContactHr.setText(getResources().getString(R.string.contact_customer));
        this.conversationListView.refresh();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        //监听语言的变化
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("LOCAL_CHANGE_ACTION");
        getActivity().registerReceiver(conversationReceiver, filter2);

        // 点击事件处理
        this.setConversationListItemClickListener(new ConversationItemClickListener(this));
        super.onActivityCreated(savedInstanceState);
        // 显示可增加好友的入口
        this.titleBar.setRightLayoutVisibility(MenuHelper.isShowContactList(getContext()));
        this.titleBar.setRightImageResource(R.drawable.im_add);
        this.titleBar.setRightLayoutClickListener(new MyFriendsClickListener(this));

        // 客服入口
        this.mTextViewContactHr.setVisibility(MenuHelper.isShowCustomerService(getContext()) ? View.VISIBLE : View.GONE);
        this.mTextViewContactHr.setOnClickListener(new KefuClickListener(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (this.conversationReceiver != null) {
            this.getActivity().unregisterReceiver(this.conversationReceiver);
        }
    }
}
