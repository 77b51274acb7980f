/*
 * Click handler that ContactsAdapter puts on each row in place of the base listener. When a
 * listener is set, MODULE contacts report their id as a string to onModuleSelected, and USER or
 * untyped contacts go to onContactSelected. Other types do nothing.
 */
package com.selsalin.caidaocloud.im.adapter;

import android.view.View;

import com.selsalin.caidaocloud.im.entity.ContactsModel;
import com.selsalin.caidaocloud.im.entity.ContactsModel.ContactsType;

final class ContactClickListener implements View.OnClickListener {
    ContactsAdapter owner;
    ContactsModel  model;

    ContactClickListener(ContactsAdapter contactsAdapter, ContactsModel model) {
        owner = contactsAdapter;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        if (owner.listener != null) {
            if (ContactsType.MODULE.equals(model.getType())) {
                owner.listener.onModuleSelected(model.getId().toString());
            } else if (model.getType() == null || ContactsType.USER.equals(model.getType())) {
                owner.listener.onContactSelected(model);
            }
        }
    }
}
