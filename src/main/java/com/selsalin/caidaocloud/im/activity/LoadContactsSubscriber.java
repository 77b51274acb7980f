/*
 * Final step of the chooser's contact load. Emitted items are ignored. On completion, if
 * activity.contacts holds entries, they are sorted and given to the adapter; otherwise the friends
 * list is requested from the server through IMClient, and FriendsLoadCallback handles the reply.
 */
package com.selsalin.caidaocloud.im.activity;

import android.text.TextUtils;

import com.selsalin.caidaocloud.network.request.IMClient;
import com.selsalin.caidaocloud.util.ContactSortComparator;
import com.lidroid.xutils.util.LogUtils;

import java.util.Collections;

import rx.Subscriber;

final class LoadContactsSubscriber extends Subscriber {
    final IMChooseContactActivity activity;

    LoadContactsSubscriber(IMChooseContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompleted() {
        if (activity.contacts != null && activity.contacts.size() > 0) {
            // Sorting happens before setItems, so the adapter receives the list already in sorted
            // order.
            Collections.sort(activity.contacts, new ContactSortComparator());
            activity.contactAdapter.setItems(activity.contacts);
        } else {
            new IMClient(activity)
                    .loadFriends(new FriendsLoadCallback(activity));
        }
    }

    @Override
    public final void onError(Throwable e) {
        // A null or empty error message is logged as a blank suffix.
        LogUtils.e("--------onError" + (TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage()));
    }

    @Override
    public final void onNext(Object o) {
    }
}
