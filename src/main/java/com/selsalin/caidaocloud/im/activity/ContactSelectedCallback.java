package com.selsalin.caidaocloud.im.activity;

import com.selsalin.caidaocloud.im.adapter.ItemClickListener;
import com.selsalin.caidaocloud.im.entity.ContactsModel;

final class ContactSelectedCallback implements ItemClickListener {
    final IMChooseContactActivity activity;

    ContactSelectedCallback(IMChooseContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(Object item) {
        ContactsModel model = (ContactsModel) item;
        // The popup closes first, then the tapped contact is checked in the main list.
        activity.searchPopup.dismiss();
        activity.contactAdapter.selectContact(model);
    }
}
