/*
 * Re-filters IMMyFriendActivity's contacts on every text change in the search box, passing the
 * whole current text and contactList to filterContacts. The before and after hooks do nothing.
 */
package com.selsalin.caidaocloud.im.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class FriendSearchWatcher implements TextWatcher {
    final IMMyFriendActivity activity;

    FriendSearchWatcher(IMMyFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.filterContacts(s.toString(), activity.contactList);
    }
}
