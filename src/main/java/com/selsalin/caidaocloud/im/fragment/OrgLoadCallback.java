package com.selsalin.caidaocloud.im.fragment;

import com.selsalin.caidaocloud.im.entity.OrgModel;
import com.selsalin.caidaocloud.network.ApiCallback;

// 组织成员列表加载回调类
final class OrgLoadCallback implements ApiCallback {
    /**
     * Passes a loaded organization to showOrgData. Errors are ignored and nothing is shown.
     */
    final FindFriendFragment fragment;

    OrgLoadCallback(FindFriendFragment fragment) {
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
