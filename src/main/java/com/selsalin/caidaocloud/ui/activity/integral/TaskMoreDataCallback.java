/*
 * Applies a page of sign tasks to the task list screen. Page 1 replaces the list and ends the
 * refresh, while later pages append and end the load-more. The page counter advances only on a
 * full page.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import com.selsalin.caidaocloud.enity.integral.IntegralSignTask;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

import java.util.List;

final class TaskMoreDataCallback implements ApiCallback {
    private final IntegralTaskMoreActivity activity;

    TaskMoreDataCallback(IntegralTaskMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        List<IntegralSignTask> tasks = (List<IntegralSignTask>)data;
        if (tasks != null) {
            if (activity.page == 1) {
                activity.refreshLayout.setRefreshStatus(false);
                activity.taskAdapter.setItems(tasks);
                // A full page of 20 moves the counter on. For example, page 2 returning 20 items
                // sets page 3, while 15 items leaves page at 2.
                if (tasks.size() >= 20)
                    activity.page++;
            } else {
                activity.refreshLayout.setLoading(false);
                activity.taskAdapter.addItems(tasks);
                if (tasks.size() >= 20)
                    activity.page++;
            }
        }
        // The empty flag comes from the adapter, so a null response still reflects the items
        // already listed.
        activity.refreshLayout.showStatusView(false, activity.taskAdapter.getItems().isEmpty());
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtils.show(errorMessage);

        if (activity.page == 1) {
            activity.refreshLayout.setRefreshStatus(false);
        } else {
            activity.refreshLayout.setLoading(false);
        }
        // On error the adapter's emptiness is passed as the first argument, the reverse of the
        // success path.
        activity.refreshLayout.showStatusView(activity.taskAdapter.getItems().isEmpty(), false);
    }
}
