/*
 * Turns a tap on an organisation list row into a contact search for that row's org id. A tap on
 * the last row of the adapter does nothing.
 */
package com.selsalin.caidaocloud.im.activity;

import android.view.View;
import android.widget.AdapterView;

import com.selsalin.caidaocloud.im.model.OrgLinkModel;

final class FindFriendItemClickListener implements AdapterView.OnItemClickListener {
    final IMFindFriendActivity activity;

    FindFriendItemClickListener(IMFindFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (position == parent.getAdapter().getCount() - 1) {

        } else {
            if (position <= parent.getAdapter().getCount()) {
                // The item must be an OrgLinkModel. Its org id is concatenated to a string, so org
                // id 12 searches "12".
                OrgLinkModel itemData = (OrgLinkModel) parent.getAdapter().getItem(position);
                activity.searchContacts(itemData.getOrgid() + "");
            }

        }


    }
}
