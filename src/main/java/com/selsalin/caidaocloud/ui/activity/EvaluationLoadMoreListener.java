/*
 * Starts another loadEvaluations call when load-more completes, without touching pageNo, which
 * EvaluationListCallback advanced after the last success.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.widget.OnCompleteListener;

final class EvaluationLoadMoreListener implements OnCompleteListener {

    final MyEvaluationActivity activity;

    EvaluationLoadMoreListener(MyEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        activity.loadEvaluations();
    }
}
