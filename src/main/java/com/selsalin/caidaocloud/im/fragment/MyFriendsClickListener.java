/*
 * Handles the right-hand title bar button on the conversation list by opening the my-friends
 * screen from the fragment's context.
 */
package com.selsalin.caidaocloud.im.fragment;

import android.content.Intent;
import android.view.View;

import com.selsalin.caidaocloud.im.activity.IMMyFriendActivity;

// 添加好友入口处理
final class MyFriendsClickListener implements View.OnClickListener {
    final ConversationListFragment fragment;

    MyFriendsClickListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = IMMyFriendActivity.createStartIntent(fragment.getContext());
        fragment.getContext().startActivity(intent);
    }
}
