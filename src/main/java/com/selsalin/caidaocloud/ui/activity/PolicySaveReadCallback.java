/*
 * Callback for saving the policy read flag: success only writes a log line at error level through
 * LogUtils, and failure shows the message as a toast.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.lidroid.xutils.util.LogUtils;

final class PolicySaveReadCallback implements ApiCallback {

    final PolicyWebActivity activity;

    PolicySaveReadCallback(PolicyWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        LogUtils.e("save policy read flag is true");
    }

    @Override
    public final void onError(String msg) {
        ToastUtils.show(msg);
    }
}
