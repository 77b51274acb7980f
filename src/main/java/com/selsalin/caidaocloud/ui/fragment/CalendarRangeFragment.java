/*
 * Shows a calendar limited to the start and end days from the arguments, marks each day of the
 * given list on it, and writes a summary line below it. When the list covers at least as many days
 * as the range spans, the summary is the whole range with its day count. Otherwise it is each
 * listed day followed by the list's count.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.selsalin.caidaocloud.common.BaseFragment;
import com.selsalin.caidaocloud.widget.RangeMonthView;
import com.haibin.calendarview.CalendarData;
import com.haibin.calendarview.CalendarView;
import com.qingyue.cloud.R;

import java.util.Calendar;
import java.util.List;

public class CalendarRangeFragment extends BaseFragment {

    private String strRed;
    private CalendarData minDay;
    private CalendarData maxDay;
    private List<CalendarData> dayList;

    /**
     * Counts the days from minDay to maxDay inclusive, e.g. March 1 to March 5 gives a difference
     * of 4 days plus 1, so 5. CalendarData months are 1-based, hence the minus one for Calendar.
     * Both dates keep the same time of day left in cal, so it cancels out of the difference.
     */
    private static int daysBetween(CalendarData minDay, CalendarData maxDay)
    {
        Calendar cal = Calendar.getInstance();

        cal.set(minDay.getYear(), minDay.getMonth() - 1, minDay.getDay());
        long time1 = cal.getTimeInMillis();

        cal.set(maxDay.getYear(), maxDay.getMonth() - 1, maxDay.getDay());
        long time2 = cal.getTimeInMillis();

        // There are 86,400,000 milliseconds per day, and integer division drops any remainder.
        long between_days=(time2-time1)/(1000*3600*24);

        return Integer.parseInt(String.valueOf(between_days)) + 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_calendar;
    }

    @Override
    public void initViews() {
        CalendarView mCalendarView = findView(R.id.calendarView);
        TextView tips_content = findView(R.id.calendar_tips_content);

        Bundle bundle = getArguments();
        if (bundle != null) {
            strRed = bundle.getString("BUNDLE_KEY_TIPS_CONTENT");
            minDay = (CalendarData) bundle.getSerializable("BUNDLE_KEY_START_DAY");
            maxDay = (CalendarData) bundle.getSerializable("BUNDLE_KEY_END_DAY");
            dayList = (List<CalendarData>) bundle.getSerializable("BUNDLE_KEY_CALENDAR_LIST");
        }


        if(null == dayList || dayList.size() <= 0) {
            mCalendarView.setMonthView(RangeMonthView.class, true);
        }else {
            mCalendarView.setMonthView(RangeMonthView.class, true);

            for (CalendarData dayOfList : dayList) {
                int year = dayOfList.getYear();
                int month = dayOfList.getMonth();
                int day = dayOfList.getDay();

                // Each listed day is copied into a fresh CalendarData that carries only year,
                // month and day plus the marking scheme.
                CalendarData calendarDay = new CalendarData();
                calendarDay.setYear(year);
                calendarDay.setMonth(month);
                calendarDay.setDay(day);
                calendarDay.addScheme(new CalendarData.Scheme(2, 0, "\u5047"));
                calendarDay.setTypeLabel(2);
                calendarDay.setSchemeColor(Color.parseColor("#FF9F01"));
                calendarDay.setScheme("\u4f11");

                mCalendarView.a(calendarDay);
            }
        }

        mCalendarView.setRange(minDay, maxDay);

        CalendarData tempMinDay = minDay;
        CalendarData tempMaxDay = maxDay;
        StringBuilder sb = new StringBuilder();

        // True when the inclusive range length is not larger than the number of listed days, e.g.
        // a 3-day range with 3 listed days.
        boolean showTips = daysBetween(tempMinDay, tempMaxDay) > dayList.size() ? false : true;

        if(dayList.size() > 0) {
            if (showTips) {
                // The tips label from the arguments is added as a prefix only when it is
                // non-empty.
                sb.append(TextUtils.isEmpty(strRed) ? "" : strRed + ": ");
                // Builds month-day~month-day, then the total label, the day count and the day
                // label, e.g. 3-1~3-3 with a count of 3.
                sb.append(tempMinDay.getMonth());
                sb.append("-");
                sb.append(tempMinDay.getDay());
                sb.append("~");
                sb.append(tempMaxDay.getMonth());
                sb.append("-");
                sb.append(tempMaxDay.getDay());

                sb.append(",");
                sb.append(getResources().getString(R.string.common_label_total));
                sb.append(daysBetween(tempMinDay, tempMaxDay) + getResources().getString(R.string.common_label_day));
            } else {
                sb.append(TextUtils.isEmpty(strRed) ? "" : strRed + ": ");
                // Writes each listed day as month-day followed by a comma, then the total label
                // with the list's size.
                for (CalendarData dayOfList : dayList) {

                    sb.append(dayOfList.getMonth());
                    sb.append("-");
                    sb.append(dayOfList.getDay());

                    sb.append(",");
                }

                sb.append(getResources().getString(R.string.common_label_total));
                sb.append(dayList.size() + getResources().getString(R.string.common_label_day));
            }
        }

        tips_content.setText(sb.toString());
    }
}
