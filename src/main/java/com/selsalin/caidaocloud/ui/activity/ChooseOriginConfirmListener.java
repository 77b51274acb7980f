/*
 * Handles the confirm tap by collecting the checked OrgLinkModel rows from the activity's
 * orgAdapter. If at least one row is chosen, it returns them through setResult with RESULT_OK. The
 * activity is finished in every case. With nothing chosen setResult is skipped, so the activity
 * keeps its earlier result, which is RESULT_CANCELED by default.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.app.Activity;
import android.view.View;

import com.selsalin.caidaocloud.im.adapter.OrgChooseAdapter;
import com.selsalin.caidaocloud.im.model.OrgLinkModel;

import java.util.ArrayList;
import java.util.List;

final class ChooseOriginConfirmListener implements View.OnClickListener {

    final ChooseOriginActivity activity;

    ChooseOriginConfirmListener(ChooseOriginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        OrgChooseAdapter adapter = activity.orgAdapter;
        List<OrgLinkModel> selectedLinks;
        // An empty checkedStates means nothing is chosen in either mode.
        if (adapter.checkedStates != null && adapter.checkedStates.size() != 0) {
            if (adapter.singleChoice) {
                // Single choice keys the checked rows by position; multi choice keeps its own list
                selectedLinks = new ArrayList<>();
                for (int i = 0; i < adapter.checkedStates.size(); i++) {
                    int key = adapter.checkedStates.keyAt(i);
                    // Entries mapped to false are skipped: with keys 2 and 5, where 5 maps to
                    // false, only suborg row 2 is returned.
                    if (adapter.checkedStates.get(key)) {
                        selectedLinks.add((OrgLinkModel) adapter.org.getSuborg().get(key));
                    }
                }
            } else {
                selectedLinks = adapter.selectedLinks;
            }
        } else {
            selectedLinks = null;
        }
        if (selectedLinks != null && selectedLinks.size() > 0) {
            // The cast needs an ArrayList at runtime, and that includes the adapter's
            // selectedLinks in multi mode, or it throws ClassCastException.
            activity.setResult(Activity.RESULT_OK, ChooseOriginActivity.buildResultIntent((ArrayList) selectedLinks));
        }
        activity.finish();
    }
}
