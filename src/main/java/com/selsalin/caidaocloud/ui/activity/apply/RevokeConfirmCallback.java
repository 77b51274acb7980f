/*
 * When a revoke reason is confirmed, shows loading and sends the revoke request for the stored key
 * with that reason. The text reply is parsed by RawTextParser and delivered to the activity's
 * revokeCallback.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.request.ApplyClient;
import com.selsalin.caidaocloud.network.request.RawTextParser;
import com.selsalin.caidaocloud.network.api.ApplyApi;
import com.selsalin.caidaocloud.widget.OnReasonConfirmListener;

final class RevokeConfirmCallback implements OnReasonConfirmListener {
    final ApplyDetailActivity activity;
    final String applyKey;

    RevokeConfirmCallback(ApplyDetailActivity applyDetailActivity, String key) {
        activity = applyDetailActivity;
        applyKey = key;
    }

    @Override
    public final void onConfirm(String reason) {
        this.activity.applyClient.showLoading();
        ApplyClient client = this.activity.applyClient;
        String key = applyKey;
        // The shared revokeCallback clears the dialog input and reloads on success, and hides
        // progress on either outcome.
        ApiCallback callback = this.activity.revokeCallback;
        ((ApplyApi) client.getApi()).revokeApplyBySelf(key, reason).enqueue(new RawTextParser(client, callback));
    }
}
