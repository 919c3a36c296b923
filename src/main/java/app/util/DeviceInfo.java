package app.util;

import android.content.Context;
import android.os.Build;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Device names for file names, and the date and duration texts of the chat, call and profile screens.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER.replace(" ", "_");
    }

    public static String getDeviceModel() {
        return Build.MODEL.replace(" ", "_");
    }

    public static String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }

    /** A new id on every call (the current time in milliseconds), for unique file names. */
    public static String getDeviceId() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getId() {
        return getDeviceId();
    }

    public static String generateId() {
        return getDeviceId();
    }

    /** Milliseconds as "HH:mm:ss". */
    public static String getHMS(long durationMs) {
        return DateUtils.formatDuration(durationMs);
    }

    /** The clock time for a moment of today, the date for an older one. */
    public static String formatTime(Context context, long timeMs) {
        return android.text.format.DateUtils.isToday(timeMs)
                ? DateFormat.getTimeFormat(context).format(new Date(timeMs))
                : DateFormat.getDateFormat(context).format(new Date(timeMs));
    }

    public static String getDataTime() {
        return DateUtils.getCurrentDateTime();
    }

    /** "yyyy-MM-dd HH:mm:ss" as "dd/MM/yyyy HH:mm"; other text comes back unchanged. */
    public static String formatDateTime(String dateTime) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateTime);
            return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).format(date);
        } catch (ParseException e) {
            return dateTime;
        }
    }

    /** A birthday in epoch seconds as "dd/MM/yyyy". */
    public static String formatBirthday(String birthdaySeconds) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date(Long.parseLong(birthdaySeconds) * 1000));
    }

    public static String getAge(String birthdaySeconds) {
        return DateUtils.getAge(birthdaySeconds);
    }
}
