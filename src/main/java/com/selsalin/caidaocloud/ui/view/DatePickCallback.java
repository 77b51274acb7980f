/*
 * Receives a date picked for one form field. It shows the date, formatted by DateUtil, in the
 * EditText tagged with tag in the container's root view. It then stores the raw timestamp as the
 * model's value and the formatted string as its valueStr.
 */
package com.selsalin.caidaocloud.ui.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selsalin.caidaocloud.enity.ApplyCusModel;
import com.selsalin.caidaocloud.util.DateUtil;
import com.selsalin.caidaocloud.widget.datepicker.DatePicker;

final class DatePickCallback implements DatePicker.DateSelectListener {
    final ApplyDetailLayout layout;
    final ViewGroup container;
    final int tag;
    final long timestamp;
    final ApplyCusModel model;

    DatePickCallback(ApplyDetailLayout layout, ViewGroup container, int tag, long timestamp, ApplyCusModel model) {
        this.layout = layout;
        this.container = container;
        this.tag = tag;
        this.timestamp = timestamp;
        this.model = model;
    }

    @Override
    public void onDateSelected(long timestamp, boolean isPBCTime, boolean isHoliday, int weekDay) {
        final View dateEdit = container.getRootView().findViewWithTag(tag);
        // The model changes only when the tagged EditText is found, which keeps the field and the
        // model in step. Of the callback's arguments, only the selected timestamp is used.
        if (dateEdit != null && dateEdit instanceof EditText) {
            final String dateStr = DateUtil.formatDate(timestamp);
            ((EditText) dateEdit).setText(dateStr);
            this.model.setValue(String.valueOf(timestamp));
            this.model.setValueStr(dateStr);
        }
    }
}
