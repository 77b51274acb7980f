package com.selsalin.caidaocloud.ui.activity;

import android.app.Activity;
import android.view.View;

import com.selsalin.caidaocloud.im.adapter.OrgChooseAdapter;
import com.selsalin.caidaocloud.im.model.OrgLinkModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Returns the chosen orgs to the caller and closes the screen.
 */
final class ChooseOriginConfirmListener implements View.OnClickListener {

    final ChooseOriginActivity activity;

    ChooseOriginConfirmListener(ChooseOriginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        OrgChooseAdapter adapter = activity.orgAdapter;
        List<OrgLinkModel> selectedLinks;
        // An empty selectedArray means nothing is chosen in either mode.
        if (adapter.selectedArray != null && adapter.selectedArray.size() != 0) {
            if (adapter.isMultiSelect) {
                // Collect the checked sub-orgs; single-select mode keeps its own list
                selectedLinks = new ArrayList<>();
                for (int i = 0; i < adapter.selectedArray.size(); i++) {
                    int key = adapter.selectedArray.keyAt(i);
                    // Only keys mapped to true are kept. Keys are sub-org indexes, e.g. {0:true,
                    // 2:false} yields sub-org 0 only.
                    if (adapter.selectedArray.get(key)) {
                        selectedLinks.add((OrgLinkModel) adapter.orgModel.getSuborg().get(key));
                    }
                }
            } else {
                selectedLinks = adapter.selectedList;
            }
        } else {
            selectedLinks = null;
        }
        // With no selection, no result is set and the caller receives the default result.
        if (selectedLinks != null && selectedLinks.size() > 0) {
            activity.setResult(Activity.RESULT_OK, ChooseOriginActivity.buildResultIntent((ArrayList) selectedLinks));
        }
        activity.finish();
    }
}
