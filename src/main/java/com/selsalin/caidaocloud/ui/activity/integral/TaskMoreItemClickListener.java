/*
 * Opens the sign detail screen for the tapped task in the list and waits for its result.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.view.View;
import android.widget.AdapterView;

import com.selsalin.caidaocloud.enity.integral.IntegralSignTask;

final class TaskMoreItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    private final IntegralTaskMoreActivity activity;

    TaskMoreItemClickListener(IntegralTaskMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's items directly, so the list rows must line up one-to-one
        // with those items.
        IntegralSignTask signTask = (IntegralSignTask) activity.taskAdapter.getItems().get(position);
        // Request code 34 marks this result when it returns to the activity.
        activity.startActivityForResult(IntegralSignDetailActivity.newIntent(activity, signTask), 34);
    }
}
