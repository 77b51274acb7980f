/*
 * Handles the team info loaded by TeamMyFragment. It stores the org id that the link click will
 * use and fills the member adapter with the returned employees and org name. Failure only logs,
 * and the list keeps its previous content.
 */
package com.selsalin.caidaocloud.ui.fragment;

import com.selsalin.caidaocloud.enity.EmployModel;
import com.selsalin.caidaocloud.im.entity.OrgModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

final class TeamMyOrgCallback implements ApiCallback {

    final TeamMyFragment fragment;

    TeamMyOrgCallback(TeamMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object o) {
        OrgModel orgModel = (OrgModel) o;
        String orgId2;
        // orgId 为orgLine[0]。orgid，若orgLine为空，则取org内的orgid
        if (orgModel.getOrgLine() != null && orgModel.getOrgLine().size() > 0) {
            // Example: an org line whose first entry has id 12 stores "12", whatever the model's
            // own id is.
            orgId2 = String.valueOf(orgModel.getOrgLine().get(0).getOrgid());
        } else {
            orgId2 = String.valueOf(orgModel.getOrgid());
        }
        fragment.orgId = orgId2;
        List<EmployModel> models = orgModel.getEmployees();
        // The org name is assigned before the list, so it is in place when the rows are set.
        fragment.employAdapter.extraText = orgModel.getOrgname();
        fragment.employAdapter.a(models);
    }

    @Override
    public void onError(String msg) {
        LogUtils.e(msg);
    }
}
