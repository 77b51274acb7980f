/*
 * Rx function that splits one emitted list of contact entities into an Observable that emits each
 * entity separately, in list order.
 */
package com.selsalin.caidaocloud.im.activity;

import com.selsalin.caidaocloud.im.entity.IMContactEntity;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class ContactListToObservable implements Func1 {
    final IMChooseContactActivity activity;

    ContactListToObservable(IMChooseContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object call(Object data) {
        return Observable.from((List<IMContactEntity>) data);
    }
}
