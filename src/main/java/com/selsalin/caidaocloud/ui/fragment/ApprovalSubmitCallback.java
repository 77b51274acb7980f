/*
 * Handles the answer to a batch approve or reject. On success it leaves batch mode and reloads the
 * first page with the current query; on error it shows the server message.
 */
package com.selsalin.caidaocloud.ui.fragment;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

final class ApprovalSubmitCallback implements ApiCallback {
    final ApprovalFragment fragment;

    ApprovalSubmitCallback(ApprovalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        fragment.service.hideProgress();

        // onSubmitted is reached only when the activity was attached as the state listener.
        if (fragment.stateListener != null) {
            fragment.stateListener.onSubmitted();
        }

        fragment.setBottomVisible(false);
        fragment.refreshLayout.setRefreshStatus(true);

        ApprovalFragment.requestData(fragment, true, fragment.query);
    }

    @Override
    public void onError(String message) {
        fragment.service.hideProgress();
        fragment.getContext();
        ToastUtils.show(message);
    }
}
