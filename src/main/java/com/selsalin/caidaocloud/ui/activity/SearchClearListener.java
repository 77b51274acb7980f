/*
 * Click listener that empties the team search field, leaving the cancel button and the shown
 * results as they are.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.view.View;

final class SearchClearListener implements View.OnClickListener {

    private final TeamInfoActivity activity;

    SearchClearListener(TeamInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.searchInput.getEditableText().clear();
    }
}
