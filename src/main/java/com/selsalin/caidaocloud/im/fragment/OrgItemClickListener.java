/*
 * Handles taps on the organisation list. A tap on the last entry is ignored; any other entry
 * reloads the member list for that organisation's id through searchUser.
 */
package com.selsalin.caidaocloud.im.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.im.model.OrgLinkModel;

// 列表回调监听用类
final class OrgItemClickListener implements AdapterView.OnItemClickListener {
    final FindFriendFragment fragment;

    OrgItemClickListener(FindFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // With three entries, a tap at position 2 returns here, while positions 0 and 1 go on to
        // search.
        if (position == adapterView.getAdapter().getCount() - 1) {
            return;
        }
        if (position <= adapterView.getAdapter().getCount()) {
            OrgLinkModel orgLinkModel = ((OrgLinkModel) adapterView.getAdapter().getItem(position));
            JSONObject jsonObject = new JSONObject();
            fragment.searchUser(orgLinkModel.getOrgid() + "");
        }
    }
}
