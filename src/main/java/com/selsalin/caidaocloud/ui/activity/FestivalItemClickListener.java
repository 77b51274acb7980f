/*
 * Forwards a tap on a holiday list row to FestivalActivity.loadAdjustList, passing only the row's
 * adapter position.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class FestivalItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final FestivalActivity activity;

    FestivalItemClickListener(FestivalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FestivalActivity.loadAdjustList(activity, position);
    }
}
