/*
 * Observable source for the my-groups screen that reads hyphenate groups. When joinedOnly is set,
 * it fetches the joined groups from the server; otherwise it uses the group manager's
 * getAllGroups. The result is emitted as one item.
 */
package com.selsalin.caidaocloud.im.activity;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

final class LoadGroupsOnSubscribe implements Observable.OnSubscribe {
    final IMMyGroupActivity activity;
    final boolean joinedOnly;

    LoadGroupsOnSubscribe(IMMyGroupActivity activity, boolean joinedOnly) {
        this.activity = activity;
        this.joinedOnly = joinedOnly;
    }

    @Override
    public final void call(Object o) {
        Subscriber subscriber = (Subscriber) o;
        List<EMGroup> grouplist = null;
        try {
            if (joinedOnly) {
                grouplist = EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
            } else {
                grouplist = EMClient.getInstance().groupManager().getAllGroups();
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        subscriber.onNext(grouplist);
    }
}
