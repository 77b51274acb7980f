/*
 * Receives a loaded contact and puts the employee name in the chat title bar; a null result leaves
 * the title unchanged.
 */
package com.selsalin.caidaocloud.im.fragment;

import com.selsalin.caidaocloud.enity.ContactsUserModel;
import com.selsalin.caidaocloud.util.ContactUserCallback;

final class UserInfoCallback implements ContactUserCallback {
    final ImChatFragment chatFragment;

    UserInfoCallback(ImChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public final void onContactLoaded(ContactsUserModel contactsUserModel) {
        if (contactsUserModel != null) {
            chatFragment.titleBar.setTitle(contactsUserModel.getEmpName());
        }
    }
}
