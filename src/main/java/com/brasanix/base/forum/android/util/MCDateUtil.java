package com.brasanix.base.forum.android.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Turns a time in milliseconds into words relative to now (under a minute, minutes, hours), and
 * into a date once it is a day or more old.
 */
public class MCDateUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String convertTime(Context context, long time, MCResource resource) {
        // A time in the future gives a negative gap, which reads as just now.
        long passed = System.currentTimeMillis() - time;
        if (passed < MINUTE) {
            return resource.getString("mc_forum_time_just_now");
        } else if (passed < HOUR) {
            // Integer division rounds down. 119 seconds shows as 1 minute, and 23 h 59 min shows
            // as 23 hours.
            return context.getString(resource.getStringId("mc_forum_time_minutes_ago"), passed / MINUTE);
        } else if (passed < DAY) {
            return context.getString(resource.getStringId("mc_forum_time_hours_ago"), passed / HOUR);
        }
        // Formatted in the device's default time zone and locale.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }
}
