/*
 * Opens IntegralTaskDetailActivity for the task id at the tapped row of the policy task list.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class IntegralPolicyTaskItemClickListener implements AdapterView.OnItemClickListener {
    private final IntegralPolicyTaskActivity activity;

    IntegralPolicyTaskItemClickListener(IntegralPolicyTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes straight into the adapter's items, which IntegralPolicyTaskCallback
        // fills with task id strings, so the cast to String depends on that.
        String taskId = (String) activity.adapter.getItems().get(position);
        Intent intent = IntegralTaskDetailActivity.newIntent(activity, taskId);
        activity.startActivity(intent);
    }
}
