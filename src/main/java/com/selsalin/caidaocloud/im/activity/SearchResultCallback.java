/*
 * Handles the friend-search reply. On success it hides the progress, replaces the adapter's
 * employees, stops the refresh indicator and hides the keyboard. On error it only stops the
 * refresh and progress, so earlier results stay on screen.
 */
package com.selsalin.caidaocloud.im.activity;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.KeyboardUtil;

import java.util.List;

final class SearchResultCallback implements ApiCallback {
    final IMSearchFriendActivity activity;

    SearchResultCallback(IMSearchFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        List data = (List) o;
        activity.contactApi.hideProgress();
        // A null result leaves the previous list in the adapter.
        if (data != null) {
            activity.searchAdapter.setEmployees(data);
        }
        activity.refreshLayout.setRefreshStatus(false);
        //关闭软键盘
        KeyboardUtil.hideKeyboard(activity, activity.searchEdit);
    }

    @Override
    public final void onError(String msg) {
        activity.refreshLayout.setRefreshStatus(false);
        activity.contactApi.hideProgress();
    }
}
