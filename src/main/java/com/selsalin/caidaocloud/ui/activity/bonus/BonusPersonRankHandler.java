/*
 * Completes BonusPersonFragment's rank request. Both outcomes stop and hide the shimmer
 * placeholder. Success passes the returned raw List, cast unchecked, to the adapter's a method,
 * and an error shows no message.
 */
package com.selsalin.caidaocloud.ui.activity.bonus;

import android.view.View;

import java.util.List;

import com.selsalin.caidaocloud.network.ApiCallback;

final class BonusPersonRankHandler implements ApiCallback {

    final BonusPersonFragment fragment;

    BonusPersonRankHandler(BonusPersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj) {
        List persons = (List) obj;

        fragment.shimmerView.stopShimmer();
        fragment.shimmerView.setVisibility(View.GONE);
        fragment.adapter.a(persons);
    }

    @Override
    public void onError(String error) {
        fragment.shimmerView.stopShimmer();
        fragment.shimmerView.setVisibility(View.GONE);
    }
}
