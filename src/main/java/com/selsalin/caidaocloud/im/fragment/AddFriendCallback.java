/*
 * Handles the reply to the add-friend request sent by ContactActionListener. On success it
 * broadcasts the contact as JSON under an add-friend action and swaps the buttons: add is hidden,
 * and chat and remove are shown. Both outcomes clear the activity's hasLoaded flag so the next
 * click is accepted.
 */
package com.selsalin.caidaocloud.im.fragment;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renvitix.ad.base.callback.RequestCallback;

final class AddFriendCallback implements RequestCallback {
    final ContactActionListener owner;
    final Intent intent;

    AddFriendCallback(ContactActionListener owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public final void onError(int i, String s) {
        owner.activity.hasLoaded = false;
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) {
        intent.setAction("__key_im_add_friend");
        intent.putExtra("__value_im_add_friend", JSON.toJSONString(owner.activity.contactEntity));
        owner.activity.sendBroadcast(intent);
        owner.activity.addToConnectorButton.setVisibility(View.GONE);
        owner.activity.chatButton.setVisibility(View.VISIBLE);
        owner.activity.removeFromConnectorButton.setVisibility(View.VISIBLE);
        owner.activity.hasLoaded = false;
    }
}
