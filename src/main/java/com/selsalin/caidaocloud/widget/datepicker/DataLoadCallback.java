/*
 * Completes one area load for the city picker. On success it hides the loading view, swaps the new
 * list into the adapter and restores the selection for the given level from the current result. On
 * failure it logs the message and hides the loading view, leaving the previous list on the wheel.
 */
package com.selsalin.caidaocloud.widget.datepicker;

import android.view.View;

import com.selsalin.caidaocloud.enity.OptionItemModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

final class DataLoadCallback implements ApiCallback {
    final CityPickerDialog picker;
    final int position;

    DataLoadCallback(CityPickerDialog picker, int position) {
        this.picker = picker;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object data) {
        List<OptionItemModel> area = (List<OptionItemModel>) data;
        picker.loadingView.setVisibility(View.GONE);
        picker.adapter.setData(area);
        picker.adapter.setSelection(picker.result, position);
    }

    @Override
    public final void onError(String message) {
        LogUtils.e(message);
        picker.loadingView.setVisibility(View.GONE);
    }
}
