/*
 * A LinearLayout built in code: an optional row to switch between half day and time, above a row
 * of wheels. buildViews decides from config.type which wheels exist. Absent wheels stay null,
 * every later method checks for that, and missing fields are taken from baseTime.
 * setSelectedMillis clamps a time and loads it. updateRanges rebuilds the month and day lists
 * whenever the year or month wheel stops. getSelectedMillis assembles and clamps the result, which
 * dispatchSelected hands to a listener and stores back into config.currentMillis.
 */
package com.selsalin.caidaocloud.widget.datepicker;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalin.caidaocloud.widget.datepicker.adapter.PickerAdapter;
import com.selsalin.caidaocloud.widget.datepicker.config.PickerConfig;
import com.selsalin.caidaocloud.widget.datepicker.wheel.OnScrollFinishedListener;
import com.selsalin.caidaocloud.widget.datepicker.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The wheels of a date picker, side by side, for the fields its {@link com.selsalin.caidaocloud.widget.datepicker.data.Type}
 * shows. Months and days follow the year and month chosen and stay inside the picker's range.
 */
public class DatePicker extends LinearLayout {

    /** The same listener, as the pickers' callers name it. */
    public interface DateSelectListener extends com.selsalin.caidaocloud.widget.datepicker.DateSelectListener {
    }

    private final PickerConfig config;
    private final boolean halfDayEnabled;
    private final boolean timeEnabled;
    /** Type.CUSTOMER with both a half day and a time allowed: which of the two is shown. */
    private boolean halfDayMode;

    private final Calendar minTime = Calendar.getInstance();
    private final Calendar maxTime = Calendar.getInstance();
    /** The time the picker was opened with; fields without a wheel keep its values. */
    private final Calendar baseTime = Calendar.getInstance();

    private NumberWheel yearWheel;
    private NumberWheel monthWheel;
    private NumberWheel dayWheel;
    private NumberWheel hourWheel;
    private NumberWheel minuteWheel;
    private WheelView halfWheel;
    private TextView halfModeView;
    private TextView timeModeView;

    public DatePicker(Context context, PickerConfig config, boolean halfDayEnabled, boolean timeEnabled) {
        super(context);
        this.config = config;
        this.halfDayEnabled = halfDayEnabled;
        this.timeEnabled = timeEnabled;
        setOrientation(VERTICAL);

        // A bound of 0 or less means none. The minimum becomes 1 January at 00:00:00 a hundred
        // years before this year, and the maximum 31 December at 23:59:59 twenty years ahead.
        // Milliseconds keep whatever getInstance() returned.
        if (config.minMillis > 0) {
            minTime.setTimeInMillis(config.minMillis);
        } else {
            minTime.set(minTime.get(Calendar.YEAR) - 100, Calendar.JANUARY, 1, 0, 0, 0);
        }
        if (config.maxMillis > 0) {
            maxTime.setTimeInMillis(config.maxMillis);
        } else {
            maxTime.set(maxTime.get(Calendar.YEAR) + 20, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        // The wheels must exist before setSelectedMillis fills them.
        buildViews();
        setSelectedMillis(config.currentMillis);
    }

    private void buildViews() {
        boolean withToggle = false;
        boolean[] wheels = new boolean[5]; // year, month, day, hour, minute
        boolean half = false;
        // The case number comes from an array indexed by the type's ordinal. Any number not listed
        // gets all five wheels.
        switch (TypeSwitchMap.CASE_BY_TYPE_ORDINAL[config.type.ordinal()]) {
            case 1: // CUSTOMER
                // CUSTOMER always has the date. It has hour and minute only with timeEnabled, a
                // half-day wheel only with halfDayEnabled, and the switch only when both are set.
                wheels = new boolean[]{true, true, true, timeEnabled, timeEnabled};
                half = halfDayEnabled;
                withToggle = halfDayEnabled && timeEnabled;
                break;
            case 3: // YEAR_MONTH_DAY
                wheels = new boolean[]{true, true, true, false, false};
                break;
            case 4: // YEAR_MONTH
                wheels = new boolean[]{true, true, false, false, false};
                break;
            case 5: // MONTH_DAY_HOUR_MIN
                wheels = new boolean[]{false, true, true, true, true};
                break;
            case 6: // HOURS_MINS
                wheels = new boolean[]{false, false, false, true, true};
                break;
            case 7: // YEAR
                wheels = new boolean[]{true, false, false, false, false};
                break;
            case 2: // ALL
            default:
                wheels = new boolean[]{true, true, true, true, true};
                break;
        }

        if (withToggle) {
            LinearLayout toggle = new LinearLayout(getContext());
            toggle.setOrientation(HORIZONTAL);
            toggle.setGravity(Gravity.CENTER);
            halfModeView = newToggle("按半天");
            timeModeView = newToggle("按时间");
            halfModeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setHalfDayMode(true);
                }
            });
            timeModeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setHalfDayMode(false);
                }
            });
            toggle.addView(halfModeView);
            toggle.addView(timeModeView);
            addView(toggle, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));
        }

        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        // Only the year and month wheels get this listener, because only they change which months
        // and days are valid.
        OnScrollFinishedListener dateChanged = new OnScrollFinishedListener() {
            @Override
            public void onScrollFinished() {
                updateRanges();
            }
        };
        if (wheels[0]) {
            yearWheel = new NumberWheel(row, "年");
            yearWheel.view.addScrollFinishedListener(dateChanged);
        }
        if (wheels[1]) {
            monthWheel = new NumberWheel(row, "月");
            monthWheel.view.addScrollFinishedListener(dateChanged);
        }
        if (wheels[2]) {
            dayWheel = new NumberWheel(row, "日");
        }
        if (half) {
            // The half-day wheel sits between the day and the hour. Its index 0 is 上午 and 1 is 下午.
            halfWheel = new WheelView(getContext());
            PickerAdapter<String> adapter = new PickerAdapter<String>(getContext(), listOf("上午", "下午"));
            adapter.theme = config.theme;
            halfWheel.setViewAdapter(adapter);
            row.addView(halfWheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        if (wheels[3]) {
            hourWheel = new NumberWheel(row, "时");
            hourWheel.setRange(0, 23, 1, 0);
            hourWheel.view.setCyclic(true);
        }
        if (wheels[4]) {
            // Steps outside 1..60 fall back to 1. A step of 15 gives 0, 15, 30, 45, and a step of
            // 60 gives only 0.
            int step = config.minuteInterval > 0 && config.minuteInterval <= 60 ? config.minuteInterval : 1;
            minuteWheel = new NumberWheel(row, "分");
            minuteWheel.setRange(0, 59, step, 0);
            minuteWheel.view.setCyclic(true);
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With the switch, the picker starts in time mode. Otherwise half-day mode is on exactly
        // when a half-day wheel exists, so CUSTOMER with only halfDayEnabled always picks half
        // days.
        if (withToggle) {
            setHalfDayMode(false);
        } else {
            halfDayMode = half;
        }
    }

    private TextView newToggle(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), dp(6), dp(16), dp(6));
        return view;
    }

    private void setHalfDayMode(boolean half) {
        halfDayMode = half;
        if (halfWheel != null) {
            halfWheel.setVisibility(half ? VISIBLE : GONE);
        }
        // The hour and minute wheels come from the same flag in every case, so minuteWheel is
        // non-null whenever hourWheel is.
        if (hourWheel != null) {
            hourWheel.view.setVisibility(half ? GONE : VISIBLE);
            minuteWheel.view.setVisibility(half ? GONE : VISIBLE);
        }
        if (halfModeView != null) {
            // The active choice takes the toolbar colour and the other turns gray.
            halfModeView.setTextColor(half ? config.theme.toolbarColor : Color.GRAY);
            timeModeView.setTextColor(half ? Color.GRAY : config.theme.toolbarColor);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private static List<String> listOf(String... items) {
        List<String> list = new ArrayList<String>();
        for (String item : items) {
            list.add(item);
        }
        return list;
    }

    /** Shows the given time (now for 0), kept inside the picker's range. */
    public void setSelectedMillis(long millis) {
        // A time of 0 or less means now. The time is then clamped, so one before minTime shows
        // minTime.
        long time = millis > 0 ? millis : System.currentTimeMillis();
        time = Math.max(minTime.getTimeInMillis(), Math.min(maxTime.getTimeInMillis(), time));
        baseTime.setTimeInMillis(time);
        if (yearWheel != null) {
            // The year list is rebuilt from the minimum year to the maximum year on every call.
            yearWheel.setRange(minTime.get(Calendar.YEAR), maxTime.get(Calendar.YEAR), 1, baseTime.get(Calendar.YEAR));
        }
        // Calendar months are 0-based, so the month passed is the wheel's 1-based value.
        updateRanges(baseTime.get(Calendar.MONTH) + 1, baseTime.get(Calendar.DAY_OF_MONTH));
        if (hourWheel != null) {
            hourWheel.setValue(baseTime.get(Calendar.HOUR_OF_DAY));
        }
        if (minuteWheel != null) {
            minuteWheel.setValue(baseTime.get(Calendar.MINUTE));
        }
        if (halfWheel != null) {
            // Hours before 12 select 上午, later hours 下午.
            halfWheel.setCurrentItem(baseTime.get(Calendar.HOUR_OF_DAY) < 12 ? 0 : 1);
        }
    }

    private void updateRanges() {
        // A missing wheel passes 0. updateRanges only uses a wanted value for a wheel that exists,
        // so the 0 is never read.
        updateRanges(monthWheel != null ? monthWheel.value() : 0, dayWheel != null ? dayWheel.value() : 0);
    }

    /**
     * Limits the month and day wheels to the range and to the length of the month chosen, keeping the given
     * month and day where they still exist.
     */
    private void updateRanges(int wantMonth, int wantDay) {
        // Without a year wheel, the year comes from baseTime.
        int year = yearWheel != null ? yearWheel.value() : baseTime.get(Calendar.YEAR);
        if (monthWheel != null) {
            // With a minimum of 15 March 2020, the year 2020 offers months 3 to 12 and other years
            // offer 1 to 12. The maximum year is cut off the same way.
            int from = year == minTime.get(Calendar.YEAR) ? minTime.get(Calendar.MONTH) + 1 : 1;
            int to = year == maxTime.get(Calendar.YEAR) ? maxTime.get(Calendar.MONTH) + 1 : 12;
            // The wanted month is kept, or the nearest lower one is shown. A month below the range
            // goes to the first entry, so a wanted 1 with a range of 3..12 shows 3.
            monthWheel.setRange(from, to, 1, wantMonth);
        }
        if (dayWheel != null) {
            // The month is read after that wheel was rebuilt, so the days follow the clamped
            // month.
            int month = monthWheel != null ? monthWheel.value() : baseTime.get(Calendar.MONTH) + 1;
            Calendar c = Calendar.getInstance();
            // clear() leaves only the year, month and day set here. getActualMaximum then gives
            // the month's length, for example 29 for February 2024.
            c.clear();
            c.set(year, month - 1, 1);
            int from = 1;
            int to = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            // Only the boundary month of the boundary year is cut, starting at the minimum's day
            // or ending at the maximum's day.
            if (year == minTime.get(Calendar.YEAR) && month == minTime.get(Calendar.MONTH) + 1) {
                from = minTime.get(Calendar.DAY_OF_MONTH);
            }
            if (year == maxTime.get(Calendar.YEAR) && month == maxTime.get(Calendar.MONTH) + 1) {
                to = maxTime.get(Calendar.DAY_OF_MONTH);
            }
            // A wanted day 31 in a 30-day month becomes 30 through setValue's nearest-lower rule.
            dayWheel.setRange(from, to, 1, wantDay);
        }
    }

    /** The time chosen on the wheels, inside the picker's range. */
    public long getSelectedMillis() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(baseTime.getTimeInMillis());
        if (yearWheel != null) {
            // Each of year and month first resets the day to 1. The day is then taken from the day
            // wheel, or left at 1 when there is no day wheel but there is a year or month wheel.
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.YEAR, yearWheel.value());
        }
        if (monthWheel != null) {
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.MONTH, monthWheel.value() - 1);
        }
        if (dayWheel != null) {
            c.set(Calendar.DAY_OF_MONTH, dayWheel.value());
        } else if (monthWheel != null || yearWheel != null) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        // A picker with only a year returns 1 January of that year.
        if (yearWheel != null && monthWheel == null) {
            c.set(Calendar.MONTH, Calendar.JANUARY);
        }
        // In half-day mode the hidden hour and minute wheels are ignored. Any result with a date
        // wheel and no shown time is at 00:00.
        boolean timeShown = hourWheel != null && !halfDayMode;
        if (timeShown) {
            c.set(Calendar.HOUR_OF_DAY, hourWheel.value());
            c.set(Calendar.MINUTE, minuteWheel.value());
        } else if (dayWheel != null || monthWheel != null || yearWheel != null) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
        }
        // Seconds and milliseconds are zeroed, so the same choice always gives the same millis.
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long time = c.getTimeInMillis();
        // The result is clamped again. Midnight on the minimum's day, when the minimum is later
        // that day, returns the minimum itself.
        return Math.max(minTime.getTimeInMillis(), Math.min(maxTime.getTimeInMillis(), time));
    }

    /** A half day is what was picked (Type.CUSTOMER). */
    public boolean isHalfDayPicked() {
        return halfWheel != null && halfDayMode;
    }

    /** An hour and minute are what was picked (Type.CUSTOMER). */
    public boolean isTimePicked() {
        return hourWheel != null && !halfDayMode;
    }

    /** 0 for 上午, 1 for 下午. */
    public int getHalfDayIndex() {
        // Returns 0 whenever no half day is being picked, as well as for 上午.
        return halfWheel != null && halfDayMode ? halfWheel.getCurrentItem() : 0;
    }

    /** Tells the listener what the wheels show. */
    void dispatchSelected(com.selsalin.caidaocloud.widget.datepicker.DateSelectListener listener) {
        long millis = getSelectedMillis();
        // The choice is stored in the config, so a picker built from the same config later starts
        // at it.
        config.currentMillis = millis;
        if (listener != null) {
            listener.onDateSelected(millis, isHalfDayPicked(), isTimePicked(), getHalfDayIndex());
        }
    }

    /** A wheel of numbers (from, from+step, … to) with a unit after each. */
    private final class NumberWheel {
        /**
         * values is the list handed to the adapter, and setRange refills it in place.
         */
        final WheelView view;
        final List<Integer> values = new ArrayList<Integer>();
        final PickerAdapter<Integer> adapter;

        NumberWheel(LinearLayout row, final String unit) {
            view = new WheelView(getContext());
            adapter = new PickerAdapter<Integer>(getContext(), values) {
                @Override
                public CharSequence getItemText(int index) {
                    // Values below 10 get a leading zero: 5 with 月 shows 05月.
                    int v = items.get(index);
                    return (v < 10 ? "0" + v : String.valueOf(v)) + unit;
                }
            };
            adapter.theme = config.theme;
            view.setViewAdapter(adapter);
            row.addView(view, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }

        int value() {
            // An empty list reads as 0.
            if (values.isEmpty()) {
                return 0;
            }
            // The index is capped at the last entry in case the wheel's current item lies past a
            // list that has just shrunk.
            return values.get(Math.min(view.getCurrentItem(), values.size() - 1));
        }

        void setRange(int from, int to, int step, int keep) {
            List<Integer> list = new ArrayList<Integer>();
            // 0..59 with step 15 gives 0, 15, 30, 45. When from is greater than to, the list is
            // empty.
            for (int v = from; v <= to; v += step) {
                list.add(v);
            }
            values.clear();
            values.addAll(list);
            adapter.setData(values);
            setValue(keep);
        }

        /** Shows the value, or the nearest one not above it (the first one when all are above). */
        void setValue(int value) {
            // With values 0, 15, 30, 45: 20 gives index 1 (15), 50 gives index 3 (45), and -1
            // gives index 0.
            int index = 0;
            for (int i = 0; i < values.size(); i++) {
                if (values.get(i) <= value) {
                    index = i;
                }
            }
            if (!values.isEmpty() && value > values.get(values.size() - 1)) {
                index = values.size() - 1;
            }
            view.setCurrentItem(index);
        }
    }
}
