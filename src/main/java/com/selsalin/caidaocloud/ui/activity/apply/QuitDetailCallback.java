/*
 * Handles the resignation detail response. A non-null model hides loading and is rendered, and a
 * null model changes nothing. On error it shows a toast and closes the screen.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.view.View;

import com.selsalin.caidaocloud.enity.QuiteModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

final class QuitDetailCallback implements ApiCallback {
    final ApplyDetailActivity activity;

    QuitDetailCallback(ApplyDetailActivity applyDetailActivity) {
        activity = applyDetailActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        QuiteModel model = (QuiteModel) obj;
        if (model != null) {
            this.activity.loadingView.setVisibility(View.GONE);
            // Unlike the leave and overtime callbacks, this neither stores the model nor sets
            // approveStatus.
            ApplyDetailActivity.showQuitDetail(this.activity, model);
        }
    }

    @Override
    public final void onError(String error) {
        try {
            ToastUtils.showMessage(error);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
