/*
 * Loads the current user's friends from the local database into IMMyFriendActivity.entities and
 * then completes. No item is emitted, so LocalContactSubscriber reads the result from that field.
 */
package com.selsalin.caidaocloud.im.activity;

import com.selsalin.caidaocloud.im.entity.IMContactEntity;
import com.selsalin.caidaocloud.common.DbHelper;
import com.selsalin.caidaocloud.util.UserUtils;

import rx.Observable;
import rx.Subscriber;

final class LocalContactFetch implements Observable.OnSubscribe {
    final IMMyFriendActivity activity;

    LocalContactFetch(IMMyFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object obj) {
        Subscriber subscriber = (Subscriber) obj;
        String sysType = UserUtils.getCurrentUser(activity).getSysType();
        // Rows are matched on the same ownerId and sysType that ContactSaveAction stamps on them.
        String condition = String.format("ownerId='%s' AND sysType='%s'", new Object[]{String.valueOf(UserUtils.getCurrentUser(activity).getEmpid()), sysType});
        activity.entities = DbHelper.queryWhere(activity, null, condition, IMContactEntity.class);
        if (!subscriber.isUnsubscribed()) {
            subscriber.onCompleted();
        }
    }
}
