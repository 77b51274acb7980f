/*
 * Forwards each text change in the search box to filterContacts. It always passes the full
 * contacts list rather than the last result, so deleting characters widens the matches again.
 */
package com.selsalin.caidaocloud.im.fragment;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
    final ContactsSearchFragment owner;

    SearchTextWatcher(ContactsSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Do nothing
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        owner.filterContacts(charSequence.toString(), owner.contacts);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Do nothing
    }
}
