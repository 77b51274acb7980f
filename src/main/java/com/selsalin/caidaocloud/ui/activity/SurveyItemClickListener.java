/*
 * Opens the detail of a tapped survey by passing the row's url and short_id to
 * loadSurveyDetailUrl; the row is looked up by position in the adapter items.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.selsalin.caidaocloud.enity.SurveyInfo;

final class SurveyItemClickListener implements AdapterView.OnItemClickListener {

    final MySurveyActivity activity;

    SurveyItemClickListener(MySurveyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's item list directly.
        SurveyInfo info = (SurveyInfo) activity.adapter.getItems().get(position);
        String url = info.getUrl();
        String shortId = info.getShort_id();
        // Both values are passed on, and loadSurveyDetailUrl decides how to use them.
        MySurveyActivity.loadSurveyDetailUrl(activity, url, shortId);
    }
}
