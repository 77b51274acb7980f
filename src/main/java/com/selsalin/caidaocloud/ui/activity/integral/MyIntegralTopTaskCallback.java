/*
 * Loads the top task block. It stores the task on the activity, fills the top task adapter with
 * the task's sign-ups, and hides that list when the adapter ends up empty.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.view.View;

import com.selsalin.caidaocloud.enity.integral.IntegralSignTask;
import com.selsalin.caidaocloud.enity.integral.IntegralTopTask;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

final class MyIntegralTopTaskCallback implements ApiCallback {
    private final MyIntegralActivity activity;

    MyIntegralTopTaskCallback(MyIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        IntegralTopTask task = (IntegralTopTask) data;
        // A null task keeps the previous topTask and adapter items.
        if (task != null) {
            activity.topTask = task;
            List<IntegralSignTask> tasks;
            if (task.is_policy()) {
                // A placeholder entry marked as policy goes in front of the sign-ups
                tasks = new ArrayList<>();
                // For example, with is_policy set and 3 sign-ups, the adapter gets 4 items, with
                // the policy placeholder at index 0.
                IntegralSignTask policyTask = new IntegralSignTask();
                policyTask.setPolicy(true);
                tasks.add(policyTask);
                tasks.addAll(task.getSign_ups());
                activity.topTaskAdapter.setItems(tasks);
            } else {
                activity.topTaskAdapter.setItems(task.getSign_ups());
            }
        }
        // Visibility is recomputed from the adapter in every case, including a null response.
        activity.topTaskListView.setVisibility(activity.topTaskAdapter.getItems().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtils.show(errorMessage);
    }
}
