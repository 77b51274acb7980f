/*
 * Chooses how PersonModifyDetailActivity loads its comparison data. A true result from the check
 * leads to loadCompareInfoNew and false leads to loadCompareInfo; an error is shown as a toast.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

final class ModifyCheckCallback implements ApiCallback {
    final PersonModifyDetailActivity activity;

    ModifyCheckCallback(PersonModifyDetailActivity act) {
        activity = act;
    }

    @Override
    public final void onSuccess(Object result) {
        // Unboxing throws if the result is null, so the check reply has to carry a Boolean.
        if (((Boolean) result).booleanValue()) {
            PersonModifyDetailActivity.loadCompareInfoNew(activity);
        } else {
            PersonModifyDetailActivity.loadCompareInfo(activity);
        }
    }

    @Override
    public final void onError(String msg) {
        ToastUtils.show(msg);
    }
}
