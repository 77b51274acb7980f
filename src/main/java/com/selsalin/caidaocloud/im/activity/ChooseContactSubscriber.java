/*
 * Receives the contact list loaded for the chooser and passes it to the activity's static
 * updateContacts. Completion and errors are ignored.
 */
package com.selsalin.caidaocloud.im.activity;

import com.selsalin.caidaocloud.im.entity.IMContactEntity;

import java.util.List;

import rx.Subscriber;

final class ChooseContactSubscriber extends Subscriber {
    final IMChooseContactActivity activity;

    ChooseContactSubscriber(IMChooseContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onNext(Object o) {
        // The source has to emit a List of IMContactEntity; any other object makes this cast fail.
        List<IMContactEntity> data = (List<IMContactEntity>) o;
        IMChooseContactActivity.updateContacts(activity, data);
    }
}
