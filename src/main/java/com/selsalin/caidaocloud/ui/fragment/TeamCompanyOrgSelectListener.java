/*
 * Handles a sub-unit row click from TeamOrgAdapter: the id becomes the fragment's orgId and
 * loadOrg reloads with loading shown.
 */
package com.selsalin.caidaocloud.ui.fragment;

final class TeamCompanyOrgSelectListener implements OnOrgSelectedListener {

    final TeamCompanyFragment fragment;

    TeamCompanyOrgSelectListener(TeamCompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOrgSelected(String orgId) {
        fragment.orgId = orgId;
        fragment.loadOrg(true);
    }
}
