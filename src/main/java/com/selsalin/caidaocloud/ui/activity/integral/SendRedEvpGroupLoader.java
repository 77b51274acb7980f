/*
 * Supplies an Rx observable that, when subscribed, fetches the activity's target group from the
 * server.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;

import rx.Subscriber;

final class SendRedEvpGroupLoader implements rx.Observable.OnSubscribe {
    private final SendRedEvpActivity activity;

    SendRedEvpGroupLoader(SendRedEvpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object data) {
        Subscriber subscriber = (Subscriber) data;
        // Emits null when the group cannot be fetched from the server
        EMGroup group = null;
        try {
            group = EMClient.getInstance().groupManager().getGroupFromServer(activity.targetId);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }

        // Exactly one value is emitted and onCompleted is never called, so subscribers see only
        // onNext.
        subscriber.onNext(group);
    }
}
