/*
 * Handles a click in the header org-line strip: the chosen id becomes the fragment's orgId and the
 * unit reloads with loading shown.
 */
package com.selsalin.caidaocloud.ui.fragment;

final class TeamCompanyHeadListener implements OrgSelectListener {

    final TeamCompanyFragment fragment;

    TeamCompanyHeadListener(TeamCompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOrgSelected(String orgId) {
        fragment.orgId = orgId;
        fragment.loadOrg(true);
    }
}
