/*
 * Pull-to-refresh handler that calls resetPage before loadEvaluations, so the load starts from the
 * reset page state instead of continuing from the page the list had reached.
 */
package com.selsalin.caidaocloud.ui.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class EvaluationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MyEvaluationActivity activity;

    EvaluationRefreshListener(MyEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        MyEvaluationActivity.resetPage(activity);
        activity.loadEvaluations();
    }
}
