/*
 * Predicate that lets a contact list through only when it is non-null and non-empty, so null or
 * empty emissions go no further.
 */
package com.selsalin.caidaocloud.im.activity;

import com.selsalin.caidaocloud.im.entity.IMContactEntity;

import java.util.List;

import rx.functions.Func1;

final class HasContactsFilter implements Func1 {
    final IMChooseContactActivity activity;

    HasContactsFilter(IMChooseContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object call(Object data) {
        List<IMContactEntity> contacts = (List<IMContactEntity>) data;
        return (contacts != null && contacts.size() > 0);
    }
}
