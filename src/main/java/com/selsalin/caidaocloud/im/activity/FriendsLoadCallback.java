/*
 * Receives the IM friend list that LoadContactsSubscriber fetches from the server when no local
 * contacts were found, and passes it to the activity's processContacts. Errors are only logged.
 */
package com.selsalin.caidaocloud.im.activity;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

final class FriendsLoadCallback implements ApiCallback {
    final IMChooseContactActivity activity;

    FriendsLoadCallback(IMChooseContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        List imUserModelList = (List) data;
        IMChooseContactActivity.processContacts(activity, imUserModelList);
    }

    @Override
    public final void onError(String msg) {
        LogUtils.e("load im friends error :" + String.valueOf(msg));
    }
}
