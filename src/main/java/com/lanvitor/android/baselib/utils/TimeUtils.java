package com.lanvitor.android.baselib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the app shows and sends them, "yyyy-MM-dd".
 */
public class TimeUtils {

    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    public static String getCurrentDate() {
        return formatDate(new Date());
    }

    public static String formatDate(Date date) {
        return format().format(date);
    }

    /**
     * The date of the text, or today when the text is no date.
     */
    public static Date parseDate(String date) {
        try {
            return format().parse(date);
        } catch (ParseException | NullPointerException e) {
            return new Date();
        }
    }

    /**
     * The time that many days after the given time, in milliseconds.
     */
    public static long addDays(long time, int days) {
        return time + days * 24L * 60 * 60 * 1000;
    }
}
