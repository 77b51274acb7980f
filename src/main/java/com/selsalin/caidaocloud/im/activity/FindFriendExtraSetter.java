/*
 * Puts the query string captured at construction into an Intent under
 * SearchResultFragment.QUERY_PARAM_KEY, so the string travels with any Intent that this configurer
 * is applied to.
 */
package com.selsalin.caidaocloud.im.activity;

import android.content.Intent;

import com.selsalin.caidaocloud.im.fragment.SearchResultFragment;
import com.renvitix.ad.base.common.intent.IntentConfigurer;

final class FindFriendExtraSetter implements IntentConfigurer {
    final IMFindFriendActivity activity;
    final String extraValue;

    FindFriendExtraSetter(IMFindFriendActivity activity, String extraValue) {
        this.activity = activity;
        this.extraValue = extraValue;
    }

    @Override
    public final void configure(Intent intent) {
        intent.putExtra(SearchResultFragment.QUERY_PARAM_KEY, extraValue);
    }
}
