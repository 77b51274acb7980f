/*
 * Filters the chooser's loaded contacts by the typed query and shows the matches in the search
 * popup.
 */
package com.selsalin.caidaocloud.im.activity;

import com.selsalin.caidaocloud.im.entity.ContactsModel;
import com.selsalin.caidaocloud.ui.view.SearchListener;

import java.util.List;

final class ContactSearchListener implements SearchListener {
    final IMChooseContactActivity activity;

    ContactSearchListener(IMChooseContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSearch(String query) {
        // Matching is done by the activity's static filterContacts against activity.contacts, so
        // results only cover contacts that are already loaded.
        List<ContactsModel> datas = IMChooseContactActivity.filterContacts(activity, query, activity.contacts);
        activity.searchPopup.showResults(datas);
    }
}
