/*
 * Fetches one group's details from the Hyphenate server for IMGroupDetailActivity and emits the
 * group to the subscriber.
 */
package com.selsalin.caidaocloud.im.activity;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;

import rx.Observable;
import rx.Subscriber;

final class GroupFetchSubscribe implements Observable.OnSubscribe<EMGroup> {
    final IMGroupDetailActivity activity;
    final String groupId;

    GroupFetchSubscribe(IMGroupDetailActivity activity, String groupId) {
        this.activity = activity;
        this.groupId = groupId;
    }

    @Override
    public final void call(Subscriber<? super EMGroup> subscriber) {
        EMGroup group;
        try {
            // This is a blocking network call, so the subscription should run off the main thread.
            group = EMClient.getInstance().groupManager().getGroupFromServer(groupId);
        } catch (HyphenateException e) {
            e.printStackTrace();
            // On a HyphenateException, null is emitted instead, so GroupLoadCallback receives a
            // null group.
            group = null;
        }
        subscriber.onNext(group);
    }
}
