/*
 * Routes a tap on the contact list. A MODULE entry reloads the list with that entry's members
 * through searchUser. A USER entry, or one with no type, opens that person's detail screen.
 */
package com.selsalin.caidaocloud.im.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.selsalin.caidaocloud.im.entity.ContactsModel;

final class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final FindFriendFragment fragment;

    /**
     * Last tapped item; each click overwrites it.
     */
    ContactsModel selectedContact;

    ContactItemClickListener(FindFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        selectedContact = (ContactsModel) adapterView.getAdapter().getItem(position);
        if (ContactsModel.ContactsType.MODULE.equals(selectedContact.getType())) {
            fragment.searchUser(selectedContact.getId().toString());
        } else if (selectedContact.getType() == null || ContactsModel.ContactsType.USER.equals(selectedContact.getType())) {
            fragment.startActivity(ContactDetailActivity.createIntent(fragment.getContext(), selectedContact.getId().toString()));
        }
    }
}
