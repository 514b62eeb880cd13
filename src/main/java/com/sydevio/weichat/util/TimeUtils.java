/*
 * Converts between epoch seconds, milliseconds and date strings.
 */
package com.sydevio.weichat.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    // Seconds since the epoch as yyyy-MM-dd.
    public static String sk_time_s_long_2_str(long time) {
        // Multiplies by 1000 for Date and formats in the device's default time zone, so one value
        // can print as different days in different zones.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time * 1000));
    }

    public static int getYear(String time) {
        // Takes the first four characters, so it expects a string starting with the year:
        // "1990-05-01" gives 1990.
        return Integer.parseInt(time.substring(0, 4));
    }

    public static long sk_time_current_time() {
        return System.currentTimeMillis() / 1000;
    }

    public static double sk_time_current_time_double() {
        return System.currentTimeMillis() / 1000.0;
    }
}
