/*
 * Asks the Hyphenate group manager to unblock messages for the activity's group id. It emits true
 * when the call returns, or false after printing the stack trace if the SDK throws.
 */
package com.selsalin.caidaocloud.im.activity;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import rx.Observable;
import rx.Subscriber;

final class UnblockGroupMessageOnSubscribe implements Observable.OnSubscribe {
    final IMGroupDetailActivity activity;

    UnblockGroupMessageOnSubscribe(IMGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object obj) {
        Subscriber subscriber = (Subscriber) obj;
        boolean result;
        try {
            // groupId is read at subscription time, so it must be set before the Observable is
            // subscribed.
            EMClient.getInstance().groupManager().unblockGroupMessage(activity.groupId);
            result = true;
        } catch (HyphenateException e) {
            e.printStackTrace();
            result = false;
        }
        // A single onNext with no onCompleted, following the same pattern as the block and rename
        // subscriptions.
        subscriber.onNext(result);

    }
}
