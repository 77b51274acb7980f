/*
 * Opens the tapped evaluation in CWebActivity. The row's EvaluationItem is looked up by position
 * and handed, with this listener, to EvaluationWebIntent, which builds the page URL.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.selsalin.caidaocloud.common.ActivityLauncher;
import com.selsalin.caidaocloud.common.launch.ChatLaunchParams;
import com.selsalin.caidaocloud.enity.EvaluationItem;
import com.selsalin.caidaocloud.web.CWebActivity;

final class EvaluationItemClickListener implements AdapterView.OnItemClickListener {

    final MyEvaluationActivity activity;

    EvaluationItemClickListener(MyEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final EvaluationItem evaluationItem = (EvaluationItem) activity.evaluationAdapter.getItems().get(position);
        // The listener itself is passed along so EvaluationWebIntent can reach the activity when
        // it looks up the user.
        ActivityLauncher.launch(activity, CWebActivity.class, new ChatLaunchParams(null),
                new EvaluationWebIntent(this, evaluationItem));

    }
}
