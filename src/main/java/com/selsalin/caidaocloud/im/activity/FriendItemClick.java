/*
 * Opens ContactDetailActivity for a tapped friend in IMMyFriendActivity, passing the contact's id
 * as a string. The clicked item must be a ContactsModel or the cast fails.
 */
package com.selsalin.caidaocloud.im.activity;

import com.selsalin.caidaocloud.im.adapter.ItemClickListener;
import com.selsalin.caidaocloud.im.entity.ContactsModel;
import com.selsalin.caidaocloud.im.fragment.ContactDetailActivity;

final class FriendItemClick implements ItemClickListener {
    final IMMyFriendActivity activity;

    FriendItemClick(IMMyFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(Object item) {
        ContactsModel model = (ContactsModel) item;
        activity.startActivity(ContactDetailActivity.createIntent(activity, model.getId().toString()));
    }
}
