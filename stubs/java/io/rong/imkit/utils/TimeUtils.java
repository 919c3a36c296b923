package io.rong.imkit.utils;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

/** Stand-in for RongCloud IMKit's TimeUtils: a message time as shown in lists (time today, date before). */
public final class TimeUtils {
    public static String formatTime(Context context, long time) {
        if (time <= 0) return "";
        return DateUtils.isToday(time) ? DateFormat.getTimeFormat(context).format(time) : DateFormat.getDateFormat(context).format(time);
    }
}
