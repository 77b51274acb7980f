/*
 * Fills the intent that GroupChatClick uses to open ChatActivity: the tapped group's id goes in as
 * userId and chatType is set to 2.
 */
package com.selsalin.caidaocloud.im.activity;

import android.content.Intent;

import com.selsalin.caidaocloud.im.entity.ContactsModel;
import com.renvitix.ad.base.common.intent.IntentConfigurer;

final class ChatIntentSetup implements IntentConfigurer {
    final GroupChatClick parent;
    final ContactsModel model;

    ChatIntentSetup(GroupChatClick parent, ContactsModel model) {
        this.parent = parent;
        this.model = model;
    }

    @Override
    public final void configure(Intent intent) {
        // The id is converted with toString, so model.getId() must not be null.
        intent.putExtra("userId", model.getId().toString());
        intent.putExtra("chatType", 2);
    }
}
