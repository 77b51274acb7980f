/*
 * Links selections in the find-friend contact list to actions. Choosing a contact opens
 * ContactDetailActivity keyed by the contact's id as a string, and choosing a module runs
 * searchContacts with the module value.
 */
package com.selsalin.caidaocloud.im.activity;

import android.content.Intent;

import com.selsalin.caidaocloud.im.adapter.ContactSelectListener;
import com.selsalin.caidaocloud.im.entity.ContactsModel;
import com.selsalin.caidaocloud.im.fragment.ContactDetailActivity;

final class FindFriendItemListener implements ContactSelectListener {
    final IMFindFriendActivity activity;

    FindFriendItemListener(IMFindFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContactSelected(Object obj) {
        ContactsModel model = (ContactsModel) obj;
        // getId() must not be null here, because toString is called on it.
        Intent intent = ContactDetailActivity.
                createIntent(activity,
                        model.getId().toString());
        activity.startActivity(intent);

    }

    @Override
    public final void onModuleSelected(String module) {
        activity.searchContacts(module);
    }
}
