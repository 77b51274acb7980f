/*
 * Rx filter predicate that drops contacts already selected in the chooser.
 */
package com.selsalin.caidaocloud.im.activity;

import com.selsalin.caidaocloud.im.entity.ContactsModel;
import com.selsalin.caidaocloud.im.entity.IMContactEntity;

import rx.functions.Func1;

final class ExistingContactFilter implements Func1 {
    final IMChooseContactActivity activity;

    ExistingContactFilter(IMChooseContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object call(Object data) {
        IMContactEntity item = (IMContactEntity) data;
        // With no selection (null or empty), every contact passes.
        if (activity.selectedContacts == null || activity.selectedContacts.size() == 0) {
            return true;
        }
        for (int i = 0; i < activity.selectedContacts.size(); i++) {
            // Matching is by IM user: each selected model's extObj is compared with the entity's
            // imUser. For example, a selected "u1" excludes an entity whose imUser is "u1". Each
            // call scans the whole selection.
            if (((ContactsModel) activity.selectedContacts.get(i)).getExtObj().equals(item.getImUser())) {
                return false;
            }
        }
        return true;
    }
}
