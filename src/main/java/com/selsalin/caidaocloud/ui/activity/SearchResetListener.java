/*
 * Resets team search on tap: clears the input, hides the cancel button and tells the activity to
 * hide results, passing no list.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.view.View;

final class SearchResetListener implements View.OnClickListener {

    private final TeamInfoActivity activity;

    SearchResetListener(TeamInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.searchInput.getEditableText().clear();
        activity.searchCancel.setVisibility(View.GONE);
        activity.showSearchResult(false, null);
    }

}
