/*
 * Receives the org load started by TeamMyLinkOrgClickListener: both outcomes hide the fragment's
 * progress, success hands the OrgModel to the fragment's orgListener, and failure only logs the
 * message.
 */
package com.selsalin.caidaocloud.ui.fragment;

import com.selsalin.caidaocloud.im.entity.OrgModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.lidroid.xutils.util.LogUtils;

final class LinkOrgLoadCallback implements ApiCallback {

    final TeamMyFragment fragment;

    LinkOrgLoadCallback(TeamMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object o) {
        OrgModel orgModel = (OrgModel) o;
        fragment.orgRequester.hideProgress();
        // orgListener was checked for null in the click listener before this request was sent.
        this.fragment.orgListener.onOrgLoaded(orgModel);
    }

    @Override
    public void onError(String msg) {
        fragment.orgRequester.hideProgress();
        LogUtils.e(msg);
    }
}
