/*
 * Stores the resignation reasons that the reason dialog offers.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

final class QuiteReasonCallback implements ApiCallback {

    final ApplyQuiteActivity activity;

    QuiteReasonCallback(final ApplyQuiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        List response = (List) o;
        activity.reasonList = (ArrayList) response;
    }

    @Override
    public final void onError(String msg) {
        // On error the error is only logged, and reasonList stays as it was, so the reason row may
        // stay inactive.
        LogUtils.e("getParamDictByTypeCode error : " + msg);
    }
}
