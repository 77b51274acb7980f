/*
 * Receives the address-switch flag from a request, stores it on ApplyTravelActivity as
 * pickAddressType, and shows the address picker row only when the flag equals 1.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.view.View;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.lidroid.xutils.util.LogUtils;

final class ApplyTravelAddressSwitchCallback implements ApiCallback {
    private final ApplyTravelActivity activity;

    ApplyTravelAddressSwitchCallback(ApplyTravelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        activity.pickAddressType = (Integer) data;
        LogUtils.e("当前选择地址开关状态为：" + activity.pickAddressType);
        // Any other value, such as 0 or 2, hides the row.
        activity.addressPickLayout.setVisibility(activity.pickAddressType == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onError(String err) {
        // Errors are only logged, so pickAddressType and the row's visibility keep their earlier
        // state.
        LogUtils.e("获取状态出错：" + err);
    }
}
