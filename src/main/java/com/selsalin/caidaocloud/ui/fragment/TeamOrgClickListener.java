/*
 * Forwards a sub-unit row click to the adapter's orgSelectListener as the unit's id in string
 * form; with no listener set, the click does nothing.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.view.View;

import com.selsalin.caidaocloud.im.model.OrgLinkModel;

final class TeamOrgClickListener implements View.OnClickListener {

    final TeamOrgAdapter adapter;
    final OrgLinkModel orgLink;

    TeamOrgClickListener(TeamOrgAdapter adapter, OrgLinkModel orgLink) {
        this.adapter = adapter;
        this.orgLink = orgLink;
    }

    @Override
    public void onClick(View v) {
        if (adapter.orgSelectListener != null) {
            adapter.orgSelectListener.onOrgSelected(String.valueOf(this.orgLink.getOrgid()));
        }
    }
}
