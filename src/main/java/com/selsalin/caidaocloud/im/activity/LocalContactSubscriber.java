/*
 * Shows the locally stored friends once LocalContactFetch completes, then calls refreshFriends. On
 * error it skips the local list and only calls refreshFriends.
 */
package com.selsalin.caidaocloud.im.activity;

import com.lidroid.xutils.util.LogUtils;

import rx.Subscriber;

final class LocalContactSubscriber extends Subscriber {
    final IMMyFriendActivity activity;

    LocalContactSubscriber(IMMyFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompleted() {
        // The count is logged as 0 when entities is null.
        LogUtils.d("load local contact size :" + (activity.entities != null ? activity.entities.size() : 0));
        activity.showFriends(activity.entities);
        activity.refreshFriends();
    }

    @Override
    public final void onError(Throwable e) {
        activity.refreshFriends();
    }

    @Override
    public final void onNext(Object obj) {}
}
