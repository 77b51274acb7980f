/*
 * Handles the reply to the delete-friend request. On success it broadcasts a remove action that
 * carries the contact's IM user and id, then leaves the screen through onBackPressed. On error it
 * only clears hasLoaded so the user can tap again.
 */
package com.selsalin.caidaocloud.im.fragment;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.renvitix.ad.base.callback.RequestCallback;

final class RemoveFriendCallback implements RequestCallback {
    final ContactActionListener owner;
    final Intent intent;

    RemoveFriendCallback(ContactActionListener owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public final void onError(int i, String s) {
        owner.activity.hasLoaded = false;
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) {
        intent.setAction("__key_im_remove_friend");
        intent.putExtra("__value_im_remove_friend", owner.activity.contactEntity.getImUser());
        intent.putExtra("KEY_FRIEND_ID", owner.activity.contactEntity.getId());
        owner.activity.sendBroadcast(intent);
        owner.activity.onBackPressed();
    }
}
