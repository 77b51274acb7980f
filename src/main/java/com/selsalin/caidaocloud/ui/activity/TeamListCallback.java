/*
 * Shows team search results: hides progress, shows the cancel button, drops focus from the input
 * and passes the list to showSearchResult. On error only the progress is hidden.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.view.View;

import java.util.List;

import com.selsalin.caidaocloud.network.ApiCallback;

final class TeamListCallback implements ApiCallback {
    private final TeamInfoActivity activity;

    TeamListCallback(TeamInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        List teamList = (List) data;
        activity.teamPresenter.hideProgress();
        activity.searchCancel.setVisibility(View.VISIBLE);
        activity.searchInput.clearFocus();
        activity.showSearchResult(true, teamList);
    }

    @Override
    public final void onError(String message) {
        activity.teamPresenter.hideProgress();
    }
}
