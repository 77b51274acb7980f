/*
 * Stores the loaded integral task list on the activity and asks it to show the tasks; an error
 * only shows a toast.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.view.View;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

import java.util.List;

final class PolicyListCallback implements ApiCallback {

    final PolicyWebActivity activity;

    PolicyListCallback(PolicyWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        List tasks = (List) o;
        // The task area is hidden for a null or empty list, yet a null list is still stored below.
        activity.taskContent.setVisibility(tasks != null &&
                tasks.size() > 0 ? View.VISIBLE : View.GONE);
        activity.integralTasks = tasks;
        activity.showIntegralTasks();
    }

    @Override
    public final void onError(String msg) {
        ToastUtils.show(msg);
    }
}
