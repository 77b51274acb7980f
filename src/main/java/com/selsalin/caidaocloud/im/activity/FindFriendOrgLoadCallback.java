/*
 * Handles organisation loads that showed progress. Both outcomes hide contactService's progress
 * indicator, and only success passes the OrgModel to showOrgInfo; an error shows nothing further.
 */
package com.selsalin.caidaocloud.im.activity;

import com.selsalin.caidaocloud.im.entity.OrgModel;
import com.selsalin.caidaocloud.network.ApiCallback;

final class FindFriendOrgLoadCallback implements ApiCallback {
    final IMFindFriendActivity activity;

    FindFriendOrgLoadCallback(IMFindFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        OrgModel model = (OrgModel) obj;
        activity.contactService.hideProgress();
        IMFindFriendActivity.showOrgInfo(activity, model);

    }

    @Override
    public final void onError(String msg) {
        activity.contactService.hideProgress();
    }
}
