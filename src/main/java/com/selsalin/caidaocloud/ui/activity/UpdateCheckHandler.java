/*
 * Reads the version check reply: API code 2 carries update info in the data JSON and opens the
 * update dialog, while a plain success records in preferences that no update is needed.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.constant.PreferencesConstant;
import com.selsalin.caidaocloud.network.ApiErrorCallback;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.renvitix.ad.base.common.SharedPrefs;

final class UpdateCheckHandler implements ApiErrorCallback<String> {
    final IndexActivity activity;

    UpdateCheckHandler(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiError(int code, String msg, String data) {
        // Codes other than 2 are ignored.
        if (code == 2) {
            final JSONObject jsonObject = JSON.parseObject(data);
            String url = jsonObject.getString("url");
            // The dialog flag is the inverse of ifForce: ifForce true passes false, and ifForce
            // false passes true.
            if (jsonObject.getBoolean("ifForce")) {
                activity.   showUpdateDialog(url, false);
            } else {
                activity.  showUpdateDialog(url, true);
            }
        }
    }

    @Override
    public void onSuccess(String s) {
        SharedPrefs.put(activity, PreferencesConstant.isNeedUpdateKey, Boolean.FALSE);
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtils.show(errorMessage);
    }
}
