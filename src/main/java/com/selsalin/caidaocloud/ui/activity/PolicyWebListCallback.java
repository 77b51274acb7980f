/*
 * Fills the like section of PolicyWebActivity from a list returned by the server: the count view
 * shows the list size and the list goes to initPointLikeList.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

import java.util.List;

final class PolicyWebListCallback implements ApiCallback {
    PolicyWebListCallback(PolicyWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        List pointLikeModels = (List) obj;
        // A null or empty list changes nothing and leaves earlier values on screen.
        if (pointLikeModels != null && pointLikeModels.size() > 0) {
            activity.pointLikeCountView.setText(String.valueOf(pointLikeModels.size()));
            activity.initPointLikeList(pointLikeModels);
        }
    }

    @Override
    public final void onError(String message) {
        ToastUtils.show(message);
    }

    final PolicyWebActivity activity;
}
