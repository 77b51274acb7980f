/*
 * Completes TeamCompanyFragment.loadOrg. Progress is hidden on both outcomes. Success rebinds all
 * views through bindOrg with the returned OrgModel, and failure only logs, leaving the previous
 * data on screen.
 */
package com.selsalin.caidaocloud.ui.fragment;

import com.selsalin.caidaocloud.im.entity.OrgModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.lidroid.xutils.util.LogUtils;

final class TeamCompanyOrgCallback implements ApiCallback {

    final TeamCompanyFragment fragment;

    TeamCompanyOrgCallback(TeamCompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object o) {
        OrgModel org = (OrgModel) o;

        fragment.orgRequester.hideProgress();
        fragment.bindOrg(org);
    }

    @Override
    public void onError(String msg) {
        fragment.orgRequester.hideProgress();
        LogUtils.e(msg);
    }
}
