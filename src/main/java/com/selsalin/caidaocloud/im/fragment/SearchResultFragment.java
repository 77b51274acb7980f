/*
 * FindFriendFragment variant for showing search results; it skips the initial team load and hides
 * the search button and the organisation chain.
 */
package com.selsalin.caidaocloud.im.fragment;

import android.view.View;

public class SearchResultFragment extends FindFriendFragment {
    public static String QUERY_PARAM_KEY = "__key_query_param_";

    /**
     * Left empty so no team load starts for this screen.
     */
    @Override
    protected final void onViewsReady() {

    }

    @Override
    public final void onPreInit() {
        super.onPreInit();
        // Runs after the parent has made the button visible, so this hide takes effect.
        getActionBar().handleButton.setVisibility(View.GONE);
        orgLinkList.setVisibility(View.GONE);
    }
}
