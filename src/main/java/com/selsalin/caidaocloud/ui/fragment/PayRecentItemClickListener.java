/*
 * Turns a tap on a recent-pay row into onPeriodSelected, passing the row's period and period id.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.selsalin.caidaocloud.enity.PayRecentModel;

final class PayRecentItemClickListener implements AdapterView.OnItemClickListener {
    final PayRecentFragment fragment;

    PayRecentItemClickListener(PayRecentFragment payRecentFragment) {
        this.fragment = payRecentFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 is ignored, and every other position is shifted down by one, so a tap at
        // position 3 reads adapter item 2.
        if (this.fragment.listener != null && position != 0) {
            PayRecentModel payRecentModel = (PayRecentModel) this.fragment.adapter.getItem(position - 1);
            String period_id = payRecentModel.getPeriod_id();
            String period = payRecentModel.getPeriod();
            this.fragment.listener.onPeriodSelected(period, period_id);
        }
    }
}
