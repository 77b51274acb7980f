/*
 * Runs the Hyphenate SDK call that blocks messages for the group whose id IMGroupDetailActivity
 * holds, and reports the outcome to the subscriber as a single Boolean value rather than as an
 * error.
 */
package com.selsalin.caidaocloud.im.activity;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import rx.Observable;
import rx.Subscriber;

final class BlockGroupMessageOnSubscribe implements Observable.OnSubscribe {
    final IMGroupDetailActivity activity;

    BlockGroupMessageOnSubscribe(IMGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object obj) {
        Subscriber subscriber = (Subscriber) obj;
        boolean result;
        try {
            // groupId is read when the subscription runs, not when this object is built.
            EMClient.getInstance().groupManager().blockGroupMessage(activity.groupId);
            result = true;
        } catch (HyphenateException e) {
            e.printStackTrace();
            result = false;
        }
        // Only onNext is called, with no onCompleted, so the stream delivers one value and never
        // completes.
        subscriber.onNext(result);
    }
}
