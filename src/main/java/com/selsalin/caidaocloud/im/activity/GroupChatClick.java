/*
 * Opens a group chat when a group is tapped in IMMyGroupActivity. ActivityLauncher starts
 * ChatActivity with ChatLaunchParams built from an empty string, and ChatIntentSetup adds the
 * group id and chat type.
 */
package com.selsalin.caidaocloud.im.activity;

import com.selsalin.caidaocloud.common.ActivityLauncher;
import com.selsalin.caidaocloud.common.launch.ChatLaunchParams;
import com.selsalin.caidaocloud.im.adapter.ItemClickListener;
import com.selsalin.caidaocloud.im.entity.ContactsModel;

final class GroupChatClick implements ItemClickListener {
    final IMMyGroupActivity activity;

    GroupChatClick(IMMyGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(Object item) {
        ContactsModel model = (ContactsModel) item;
        ActivityLauncher.launch(activity, ChatActivity.class, new ChatLaunchParams(""), new ChatIntentSetup(this, model));
    }
}
