/*
 * Behaves like FriendItemClick: a tapped ContactsModel opens ContactDetailActivity with its id as
 * a string, started from the IMMyFriendActivity held here. A null id makes toString throw.
 */
package com.selsalin.caidaocloud.im.activity;

import com.selsalin.caidaocloud.im.adapter.ItemClickListener;
import com.selsalin.caidaocloud.im.entity.ContactsModel;
import com.selsalin.caidaocloud.im.fragment.ContactDetailActivity;

final class FriendItemClickAlt implements ItemClickListener {
    final IMMyFriendActivity activity;

    FriendItemClickAlt(IMMyFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(Object item) {
        ContactsModel model = (ContactsModel) item;
        activity.startActivity(ContactDetailActivity.createIntent(activity, model.getId().toString()));
    }
}
