package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.network.ApiCallback;

final class PolicyWebRefreshCallback implements ApiCallback {
    PolicyWebRefreshCallback(PolicyWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Any successful like asks for the like task reward; the result object is not read.
        activity.requestLikeTask();
    }

    /**
     * Failures are dropped and the screen keeps its current content.
     */
    @Override
    public final void onError(String message) {
    }

    final PolicyWebActivity activity;
}
