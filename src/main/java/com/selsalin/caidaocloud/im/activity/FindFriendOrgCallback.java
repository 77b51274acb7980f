/*
 * Receives organisation data from an API call and passes it to IMFindFriendActivity.showOrgInfo.
 * Errors are ignored, and unlike FindFriendOrgLoadCallback it hides no progress indicator.
 */
package com.selsalin.caidaocloud.im.activity;

import com.selsalin.caidaocloud.im.entity.OrgModel;
import com.selsalin.caidaocloud.network.ApiCallback;

final class FindFriendOrgCallback implements ApiCallback {
    final IMFindFriendActivity activity;

    FindFriendOrgCallback(IMFindFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {

        OrgModel data = (OrgModel) obj;
        IMFindFriendActivity.showOrgInfo(activity, data);


    }

    @Override
    public final void onError(String msg) {
    }
}
