package com.selsalin.caidaocloud.im.activity;

import com.selsalin.caidaocloud.ui.view.SearchListener2;

import java.util.List;

final class FriendQueryListener implements SearchListener2 {
    final IMMyFriendActivity activity;

    FriendQueryListener(IMMyFriendActivity activity) {
        this.activity = activity;
    }

    /**
     * Each query is matched against the full contactList, and the popup shows the matches.
     */
    @Override
    public final void onQueryChanged(String query) {
        List contactSearchList = IMMyFriendActivity.access$3200(activity, query, activity.contactList);
        activity.searchPopup.setItems(contactSearchList);
    }
}
