/*
 * Shows a bottom dialog with a year wheel and a month wheel and reports the confirmed pair to a
 * TimeSelectListener. onCreate computes the three years, and onCreateDialog then builds the wheels
 * from them, so that order is required. Month index 0 stands for the whole year and 1 to 12 for
 * the months. The listener receives that raw index.
 */
package com.selsalin.caidaocloud.widget.datepicker;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selsalin.caidaocloud.widget.datepicker.adapter.ArrayWheelAdapter;
import com.selsalin.caidaocloud.widget.datepicker.config.PickerTheme;
import com.selsalin.caidaocloud.widget.datepicker.wheel.WheelView;
import com.haibin.calendarview.CalendarData;
import com.qingyue.cloud.R;

public final class IntegralTimePickerDialogFragment extends DialogFragment implements View.OnClickListener {
    public TimeSelectListener listener;
    private Dialog dialog;
    private WheelView yearWheel;
    private WheelView monthWheel;
    /**
     * The three years ending at the current one, oldest first; with current year Y it holds Y-2,
     * Y-1, Y.
     */
    private Integer[] years;
    /**
     * One label per month index: index 0 is the whole-year entry, so the fourth row gives month 3.
     */
    private String[] monthNames = new String[]{"整年", "一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};
    protected PickerTheme themeConfig;

    public IntegralTimePickerDialogFragment() {
        themeConfig = new PickerTheme();
    }

    @Override
    public void onClick(View v) {
        int which = v.getId();
        if (which == R.id.tv_sure) {
            // The wheel index maps back through years; index 2 gives the current year.
            int year = years[yearWheel.getCurrentItem()];
            // Passed unchanged, so 0 means the whole year rather than January.
            int month = monthWheel.getCurrentItem();
            if (listener != null) {
                listener.onTimeSelected(year, month);
            }
            dismiss();
        } else if (which == R.id.tv_cancel) {
            dismiss();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mode 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN.
        getActivity().getWindow().setSoftInputMode(3);
        CalendarData calendarData = new CalendarData();
        calendarData.setTimeInMillis(System.currentTimeMillis());
        years = new Integer[]{calendarData.getYear() - 2, calendarData.getYear() - 1, calendarData.getYear()};
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog == null) {
            dialog = new Dialog(getActivity(), R.style.Dialog_NoTitle);
            dialog.requestWindowFeature(1);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            View root = LayoutInflater.from(this.getContext()).inflate(R.layout.pick_layout_integral_time, (ViewGroup) null);
            TextView cancel = root.findViewById(R.id.tv_cancel);
            TextView sure = root.findViewById(R.id.tv_sure);
            TextView title = root.findViewById(R.id.tv_title);
            View toolbar = root.findViewById(R.id.toolbar);
            yearWheel = root.findViewById(R.id.pick_integral_time_year);
            monthWheel = root.findViewById(R.id.pick_integral_time_month);
            title.setText(getResources().getString(R.string.common_label_pick_time));
            toolbar.setBackgroundColor(themeConfig.toolbarColor);
            cancel.setOnClickListener(this);
            sure.setOnClickListener(this);
            yearWheel.setViewAdapter(new ArrayWheelAdapter(getContext(), years));
            monthWheel.setViewAdapter(new ArrayWheelAdapter(getContext(), monthNames));
            // Starts on the current year (the last index) and on the whole-year entry.
            yearWheel.setCurrentItem(years.length - 1);
            monthWheel.setCurrentItem(0);
            // Both wheels wrap, so scrolling past the oldest year reaches the current one again.
            monthWheel.setCyclic(true);
            yearWheel.setCyclic(true);
            dialog.setContentView(root);
            return dialog;
        }
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = this.getDialog().getWindow();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and gravity 80 is Gravity.BOTTOM.
        window.setLayout(-1, -2);
        window.setGravity(80);
    }
}
