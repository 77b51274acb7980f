/*
 * Observable source that reads the locally stored contacts for the current user and system type,
 * emits that list once, then completes.
 */
package com.selsalin.caidaocloud.im.activity;

import com.selsalin.caidaocloud.common.DbHelper;
import com.selsalin.caidaocloud.im.entity.IMContactEntity;
import com.selsalin.caidaocloud.util.UserUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

final class LocalContactsOnSubscribe implements Observable.OnSubscribe {
    final IMChooseContactActivity activity;

    LocalContactsOnSubscribe(IMChooseContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object o) {
        Subscriber subscriber = (Subscriber) o;
        String sysType = UserUtils.getCurrentUser(activity).getSysType();
        // Filters on the same ownerId and sysType that SaveContactsAction writes onto each row.
        // For example, empid 42 and sysType "1" give ownerId='42' AND sysType='1'.
        String where = String.format("ownerId='%s' AND sysType='%s'", String.valueOf(UserUtils.getCurrentUser(activity).getEmpid()),
                sysType);
        List<IMContactEntity> data = DbHelper.queryWhere(activity, null, where,
                IMContactEntity.class);
        subscriber.onNext(data);
        subscriber.onCompleted();
    }
}
