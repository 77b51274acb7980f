/*
 * On each search query, filters IMMyFriendActivity's contactList through getFilteredList and shows
 * the matches in the activity's search popup.
 */
package com.selsalin.caidaocloud.im.activity;

import com.selsalin.caidaocloud.ui.view.SearchListener;

import java.util.List;

final class FriendQueryListener implements SearchListener {
    final IMMyFriendActivity activity;

    FriendQueryListener(IMMyFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSearch(String query) {
        List contactSearchList = activity.getFilteredList(query, activity.contactList);
        activity.searchPopup.showResults(contactSearchList);
    }
}
