/*
 * One click handler serves the contact detail screen's add, remove and chat buttons. The
 * activity's hasLoaded flag works as a busy guard: a click is dropped while it is true, and it is
 * set true before any work starts. Add and remove post the contact's userId as empId and pass one
 * fresh Intent to the callback that broadcasts it. The flag is cleared by both callbacks on error,
 * on add success, and right after chat is launched.
 */
package com.selsalin.caidaocloud.im.fragment;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.common.ActivityLauncher;
import com.selsalin.caidaocloud.common.RequestHelper;
import com.selsalin.caidaocloud.common.launch.ChatLaunchParams;
import com.selsalin.caidaocloud.im.activity.ChatActivity;

final class ContactActionListener implements View.OnClickListener {
    final ContactDetailActivity activity;

    ContactActionListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // While a request is still pending, repeated taps are ignored.
        if (activity.hasLoaded) {
            return;
        }

        activity.hasLoaded = true;
        Intent intent = new Intent();
        JSONObject jsonObject = new JSONObject();
        if (view == activity.addToConnectorButton) {
            jsonObject.put("empId", activity.userId);
            RequestHelper.requestWithDefaultErrorHint(
                    activity,
                    "mobileToken/addFriendSingleNode",
                    jsonObject,
                    new AddFriendCallback(this, intent));

        } else if (view == activity.removeFromConnectorButton) {
            jsonObject.put("empId", activity.userId);
            RequestHelper.requestWithDefaultErrorHint(
                    activity,
                    "mobileToken/deleteFriendSingleNode",
                    jsonObject,
                    new RemoveFriendCallback(this, intent));
        } else if (view == activity.chatButton) {
            // Opens chat with an empty launch parameter. FriendIdIntentFiller adds the contact's
            // IM user as the userId extra, and then this screen closes.
            ActivityLauncher.launch(
                    activity,
                    ChatActivity.class,
                    new ChatLaunchParams(""),
                    new FriendIdIntentFiller(this));

            activity.finish();
            activity.hasLoaded = false;
        }
    }
}
