/*
 * Asks the Hyphenate group manager to rename the activity's group to the name captured at
 * construction. It emits true when the call returns, or false after printing the stack trace when
 * the SDK throws.
 */
package com.selsalin.caidaocloud.im.activity;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import rx.Observable;
import rx.Subscriber;

final class ChangeGroupNameOnSubscribe implements Observable.OnSubscribe {
    final String name;
    final IMGroupDetailActivity activity;

    ChangeGroupNameOnSubscribe(IMGroupDetailActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public final void call(Object obj) {
        Subscriber subscriber = (Subscriber) obj;
        boolean result;
        try {
            // activity.groupId is read at subscription time, so it must already be set when the
            // Observable is subscribed.
            EMClient.getInstance().groupManager().changeGroupName(activity.groupId, name);
            result = true;
        } catch (HyphenateException e) {
            e.printStackTrace();
            result = false;
        }
        // No onCompleted follows, so the stream emits one value and stays open.
        subscriber.onNext(result);
    }
}
