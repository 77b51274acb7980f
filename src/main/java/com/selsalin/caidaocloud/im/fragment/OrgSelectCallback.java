package com.selsalin.caidaocloud.im.fragment;

import com.selsalin.caidaocloud.im.entity.OrgModel;
import com.selsalin.caidaocloud.network.ApiCallback;

/**
 * Same handling as OrgLoadCallback: results go to showOrgData and errors change nothing.
 */
final class OrgSelectCallback implements ApiCallback {
    final FindFriendFragment fragment;

    OrgSelectCallback(FindFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object data) {
        OrgModel orgModel = (OrgModel) data;
        fragment.showOrgData(orgModel);
    }

    @Override
    public final void onError(String message) {

    }
}
