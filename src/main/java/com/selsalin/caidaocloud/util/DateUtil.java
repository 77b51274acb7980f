/*
 * Formats epoch milliseconds into the app's date texts, parses the dotted date form back, and
 * builds relative "time ago" labels from localized string resources. Three shared formatters serve
 * the fixed patterns used most, and the other methods build a new SimpleDateFormat on each call.
 * formatDate and parseDate share the yyyy.MM.dd formatter, so text from one reads back through the
 * other. The formatters are built without a zone or locale, so all output follows the device
 * defaults.
 */
package com.selsalin.caidaocloud.util;

import android.content.Context;

import com.selsalin.caidaocloud.application.CDCloudApplication;
import com.qingyue.cloud.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtil {

    public static final SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat dotDateFormat = new SimpleDateFormat("yyyy.MM.dd");

    public static String formatDateTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(time);
    }

    /**
     * 获取"多久前"文本：刚刚、N分钟前、N小时前、N天前、N个月前，三个月及以上显示 yyyy-MM-dd
     */
    public static String formatRelativeTime(long milliTime, Context context) {
        // A null context falls back to the application instance, so the string resources can still
        // be read.
        context = (null == context) ? CDCloudApplication.getInstance2() : context;
        String str = "";
        String before_just = context.getResources().getString(R.string.common_label_before_just);
        String before_minute = context.getResources().getString(R.string.common_label_before_minute);
        String before_hour = context.getResources().getString(R.string.common_label_before_hour);
        String before_day = context.getResources().getString(R.string.common_label_before_day);
        String before_month = context.getResources().getString(R.string.common_label_before_month);
        long nowTime = System.currentTimeMillis();
        // Elapsed time. A timestamp in the future makes this negative, which skips every band and
        // lands in the final else branch.
        long time = nowTime - milliTime;
        long minute = 1000 * 60;
        long hour = minute * 60;
        long day = hour * 24;
        long month = day * 30;

        long allTime = 0;
        // Bands are checked from short to long. For example, 5,400,000 ms (90 minutes) is at least
        // one hour and under a day, so 5400000 / 3600000 = 1 and the label is "1" plus the hour
        // suffix.
        if((time < minute) && (time >= 0)) {
            str = before_just;
        } else if ((time >= minute) && (time < hour)) {
            allTime = time / minute;
            str = allTime + before_minute;
        } else if ((time >= hour) && (time < day)) {
            allTime = time / hour;
            str = allTime + before_hour;
        } else if ((time >= day) && (time < month)) {
            // This equals time / day. For example, 3 days and 5 hours of milliseconds gives 3,
            // because integer division drops the rest.
            allTime = time / 3600 / 24 / 1000;
            str = allTime + before_day;
        } else if ((time >= month) && (time < month*3)) {
            // A month here is a flat 30 days, so 45 days gives 1 and 89 days gives 2.
            allTime = time / 3600 / 24 / 30 / 1000;
            str = allTime + before_month;
        } else if (time >= month * 3) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(milliTime);
            Date date = calendar.getTime();
            str = sdf.format(date);
        } else {
            try {
                // %tc prints the full date, time and zone in the default locale's style.
                str = String.format("%tc", milliTime);
            } catch (Exception e) {
                e.printStackTrace();
                str = "";
            }
        }

        return str;
    }

    /**
     * A null time gives null rather than an exception. The pattern can be any SimpleDateFormat
     * pattern.
     */
    public static String formatWithPattern(Long time, String pattern) {
        if (time == null) {
            return null;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(new Date(time));
    }

    public static String formatChineseDateTime(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    public static String formatChineseDateTimeMillis(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        return simpleDateFormat.format(millis);
    }

    public static String formatChineseDateMinute(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return simpleDateFormat.format(millis);
    }

    /**
     * The a field adds the locale's AM/PM marker while HH still shows a 24-hour clock, giving for
     * example "PM 14:05" in an English locale.
     */
    public static String formatAmPmTime(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("a HH:mm");
        return simpleDateFormat.format(millis);
    }

    /**
     * Year with the 年 suffix. A formatting failure gives an empty string instead of throwing.
     */
    public static String formatChineseYear(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年");
        String yearStr = "";
        try {
            yearStr = simpleDateFormat.format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return yearStr;
    }

    /**
     * Epoch milliseconds as yyyy.MM.dd (birthdays, picked dates, payroll range; the payroll
     * summary sends it with the dots taken out).
     */
    public static String formatDate(long time) {
        return dotDateFormat.format(new Date(time));
    }

    /**
     * Reads a yyyy.MM.dd text back into epoch milliseconds; an unreadable text gives the current
     * time.
     */
    public static long parseDate(String text) {
        try {
            // Only a date is parsed, so the result is local midnight of that day.
            return dotDateFormat.parse(text).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return System.currentTimeMillis();
        }
    }

    /**
     * Epoch milliseconds as yyyy-MM-dd HH:mm (record and approval times, the field-sign clock).
     */
    public static String formatTime(long time) {
        return minuteFormat.format(new Date(time));
    }

    public static String formatHourMinute(long time) {
        return new SimpleDateFormat("HH:mm").format(new Date(time));
    }

    /**
     * Compact yyyyMMddHHmmss text of the time, used as a cache-busting URL parameter.
     */
    public static String formatTimestamp(long time) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(time));
    }

    /**
     * Drops the seconds and milliseconds, so a picked time is sent as a whole minute.
     */
    public static long adjustTime(long time) {
        // For example, a time at 10:15:42.123 comes back as 10:15:00.000 on the same day, in the
        // default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String formatChineseMonthDay(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
        String monthDayStr = "";
        try {
            monthDayStr = simpleDateFormat.format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return monthDayStr;
    }
}
