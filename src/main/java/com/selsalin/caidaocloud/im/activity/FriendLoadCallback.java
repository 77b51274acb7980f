/*
 * Receives the friend list from the server for IMMyFriendActivity and hands it to updateFriends.
 * On error it only logs the message and leaves the shown list as it was.
 */
package com.selsalin.caidaocloud.im.activity;

import com.selsalin.caidaocloud.im.entity.IMContactEntity;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

final class FriendLoadCallback implements ApiCallback<List<IMContactEntity>> {
    final IMMyFriendActivity activity;

    FriendLoadCallback(IMMyFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(List<IMContactEntity> result) {
        activity.updateFriends(result);
    }

    @Override
    public final void onError(String errorInfo) {
        LogUtils.e("load im friends error :" + errorInfo);
    }
}
