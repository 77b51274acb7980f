/*
 * Opens the org view from TeamMyFragment. Once an orgListener exists and orgId has been stored, it
 * shows loading and requests that org. LinkOrgLoadCallback then hides progress and passes the
 * result on.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.selsalin.caidaocloud.network.request.IMClient;

final class TeamMyLinkOrgClickListener implements View.OnClickListener {

    final TeamMyFragment fragment;

    TeamMyLinkOrgClickListener(TeamMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (null != fragment.orgListener && !TextUtils.isEmpty(fragment.orgId)) {
            // Shares the fragment's IMClient, creating it here if absent.
            if (fragment.orgRequester == null) {
                fragment.orgRequester = new IMClient(fragment.getContext());
            }
            fragment.orgRequester.showLoading();
            // 请求 组织机构数据
            fragment.orgRequester.loadOrgInfo(fragment.orgId, new LinkOrgLoadCallback(fragment));
        }
    }
}
