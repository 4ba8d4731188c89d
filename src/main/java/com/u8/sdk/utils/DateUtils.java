/*
 * Decides whether two epoch-millisecond timestamps fall on the same or consecutive calendar days
 * by formatting each as a yyyyMMdd string in the default time zone and comparing the text.
 */
package com.u8.sdk.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {

    /**
     * 判断time2是否是time1的后一天
     */
    public static boolean isMorrowDay(long time1, long time2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date d1 = new Date(time1);
        Calendar c1 = new GregorianCalendar();
        c1.setTime(d1);
        // Calendar.add carries into month and year, so Dec 31 becomes Jan 1 of the next year.
        c1.add(Calendar.DAY_OF_MONTH, 1);
        return TextUtils.equals(sdf.format(c1.getTime()), sdf.format(new Date(time2)));
    }

    /**
     * 判断时间是否同一天
     */
    public static boolean isSameDay(long time1, long time2) {
        // Each call builds its own formatter because SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return TextUtils.equals(sdf.format(new Date(time1)), sdf.format(new Date(time2)));
    }

}
