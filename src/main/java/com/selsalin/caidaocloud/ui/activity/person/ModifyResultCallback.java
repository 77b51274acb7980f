/*
 * Passes a loaded PersonModifyResult to PersonModifyDetailActivity's showCompareResult. A null
 * result is skipped so nothing changes on screen, and a failed request shows its message as a
 * toast.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import com.selsalin.caidaocloud.enity.PersonModifyResult;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

final class ModifyResultCallback implements ApiCallback {
    final PersonModifyDetailActivity activity;

    ModifyResultCallback(PersonModifyDetailActivity act) {
        activity = act;
    }

    @Override
    public final void onSuccess(Object result) {
        // The cast assumes the request was parsed into a PersonModifyResult; null passes the cast
        // and is then skipped.
        PersonModifyResult resultModel = (PersonModifyResult) result;
        if (resultModel != null) {
            PersonModifyDetailActivity.showCompareResult(activity, resultModel);
        }
    }

    @Override
    public final void onError(String msg) {
        ToastUtils.show(msg);
    }
}
