/*
 * Decides where a tapped conversation leads. Three fixed system ids open notice or approval
 * screens instead of a chat; every other id opens ChatActivity, configured by ChatLaunchCallback.
 * Empty ids and the logged-in user's own conversation are ignored.
 */
package com.selsalin.caidaocloud.im.fragment;

import android.text.TextUtils;

import com.selsalin.caidaocloud.common.launch.ChatLaunchParams;
import com.selsalin.caidaocloud.im.activity.ApprovalNoticeActivity;
import com.selsalin.caidaocloud.im.activity.ChatActivity;
import com.selsalin.caidaocloud.im.activity.CommonNoticeActivity;
import com.selsalin.caidaocloud.ui.activity.apply.MyApprovalActivity;
import com.renvitix.ad.base.common.ActivityLauncher;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;

final class ConversationItemClickListener implements EaseConversationListFragment.EaseConversationListItemClickListener {
    final ConversationListFragment fragment;

    ConversationItemClickListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    // 会话条点击事件
    @Override
    public final void onListItemClicked(EMConversation emConversation) {
        String userId = emConversation.conversationId();
        // Skips conversations with an empty id and a conversation with oneself.
        if (!TextUtils.isEmpty(userId) && !userId.equals(EMClient.getInstance().getCurrentUser())) {
            if ("caidao_notice_admin".equals(userId)) {
                fragment.getContext().startActivity(CommonNoticeActivity.newIntent(fragment.getContext()));
                // The first two system entries mark their messages read after launching.
                // caidao_notice_admin2 leaves its unread count untouched.
                emConversation.markAllMessagesAsRead();
            } else if ("caidao_approval_admin".equals(userId)) {
                ActivityLauncher.launchWithTitle(fragment.getActivity(), MyApprovalActivity.class, "");
                emConversation.markAllMessagesAsRead();
            } else if ("caidao_notice_admin2".equals(userId)) {
                fragment.getActivity().startActivity(ApprovalNoticeActivity.newIntent(fragment.getActivity()));
            } else {
                // Written with its full package name because another ActivityLauncher, from the
                // base library, is also imported.
                com.selsalin.caidaocloud.common.ActivityLauncher.launch(fragment.getContext(), ChatActivity.class,
                        new ChatLaunchParams(""), new ChatLaunchCallback(this, emConversation));
            }
        }
    }
}
