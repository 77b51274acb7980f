/*
 * Converts each IMContactEntity into a ContactsModel and appends it to activity.contacts, which
 * LoadContactsSubscriber sorts and hands to the adapter when loading completes. The IM user goes
 * into extObj, which ExistingContactFilter compares against.
 */
package com.selsalin.caidaocloud.im.activity;

import android.text.TextUtils;

import com.selsalin.caidaocloud.im.entity.ContactsModel;
import com.selsalin.caidaocloud.im.entity.IMContactEntity;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.qingyue.cloud.R;

import rx.functions.Action1;

final class ContactToModelAction implements Action1 {
    final IMChooseContactActivity activity;

    ContactToModelAction(IMChooseContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object o) {
        IMContactEntity entity = (IMContactEntity) o;
        ContactsModel model = new ContactsModel();
        model.setName(entity.getEmpName());
        model.setExtObj(entity.getImUser());
        model.setId(entity.getEmpId());
        // An empty or null photo URL gets the default round head drawable. Otherwise the relative
        // photo path is prefixed with the API base URL.
        if (TextUtils.isEmpty(entity.getPhotoUrl())) {
            model.setDarwableId(R.drawable.df_round_head);
        } else {
            model.setHeadPath(ApiServiceFactory.baseUrl + entity.getPhotoUrl());
        }
        activity.contacts.add(model);
    }
}
