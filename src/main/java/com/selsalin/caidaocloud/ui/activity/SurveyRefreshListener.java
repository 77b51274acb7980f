/*
 * Pull-to-refresh handler that reloads the whole survey list through loadSurveys; no page state is
 * reset here.
 */
package com.selsalin.caidaocloud.ui.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class SurveyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MySurveyActivity activity;

    SurveyRefreshListener(MySurveyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.loadSurveys();
    }
}
