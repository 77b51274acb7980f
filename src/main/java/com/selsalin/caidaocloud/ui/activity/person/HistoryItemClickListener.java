/*
 * Opens the detail screen for a tapped row of the modify history list. It takes the row's
 * PersonHistory from the activity's adapter by position and starts PersonModifyDetailActivity for
 * a result.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import android.view.View;
import android.widget.AdapterView;

import com.selsalin.caidaocloud.enity.PersonHistory;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final PersonModifyHistoryActivity activity;

    HistoryItemClickListener(PersonModifyHistoryActivity act) {
        activity = act;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        PersonModifyHistoryActivity personModifyHistoryActivity = activity;
        PersonHistory historyModel = (PersonHistory) personModifyHistoryActivity.adapter.getItem(position);
        PersonModifyHistoryActivity personModifyHistoryActivity2 = activity;
        // The detail screen's result comes back to the history activity under request code 17.
        personModifyHistoryActivity2.startActivityForResult(PersonModifyDetailActivity.newHistoryIntent(historyModel, personModifyHistoryActivity2), 17);
    }
}
