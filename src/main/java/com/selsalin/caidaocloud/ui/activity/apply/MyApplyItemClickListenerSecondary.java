/*
 * Moves the type list's highlight to the tapped row. typeIndex is not changed here, so closing the
 * drawer restores the old highlight.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class MyApplyItemClickListenerSecondary implements BaseQuickAdapter.OnItemClickListener {
    private final MyApplyActivity activity;

    MyApplyItemClickListenerSecondary(MyApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        activity.typeAdapter.setSelectedIndex(position);
    }
}
