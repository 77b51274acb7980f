/*
 * Adds the contact's IM user id under the key "userId" to the chat launch Intent, reading it from
 * the activity's contactEntity when the Intent is configured.
 */
package com.selsalin.caidaocloud.im.fragment;

import android.content.Intent;

import com.renvitix.ad.base.common.intent.IntentConfigurer;

final class FriendIdIntentFiller implements IntentConfigurer {
    final ContactActionListener owner;

    FriendIdIntentFiller(ContactActionListener owner) {
        this.owner = owner;
    }

    @Override
    public final void configure(Intent intent) {
        intent.putExtra("userId", owner.activity.contactEntity.getImUser());
    }
}
