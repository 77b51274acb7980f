/*
 * Handles the policy task list reply, whose data is a comma-separated string of task ids. The
 * string is split and the ids become the activity adapter's items.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.text.TextUtils;

import com.selsalin.caidaocloud.network.ApiCallback;

import java.util.Arrays;
import java.util.List;

final class IntegralPolicyTaskCallback implements ApiCallback {
    private final IntegralPolicyTaskActivity activity;

    IntegralPolicyTaskCallback(IntegralPolicyTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        String taskIdList = (String) data;
        // The refresh spinner stops on both success and error, before any parsing.
        activity.refreshLayout.setRefreshStatus(false);
        // A null or empty string leaves the adapter's current items in place. For example,
        // "3,7,12" becomes the three items "3", "7" and "12".
        if (!TextUtils.isEmpty(taskIdList)) {
            List<String> taskIds = Arrays.asList(taskIdList.split(","));
            activity.adapter.setItems(taskIds);
        }
    }

    @Override
    public void onError(String error) {
        activity.refreshLayout.setRefreshStatus(false);
    }
}
