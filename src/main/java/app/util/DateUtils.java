/*
 * Converts between date strings, second-based Unix timestamps, ages and hh:mm:ss durations, using
 * SimpleDateFormat in the device's default time zone.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class DateUtils {

    public static String toUnixTimestamp(String dateTime) {
        String str = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒", Locale.CHINA);
        try {
            // getTime is in milliseconds, and the first 10 digits keep whole seconds. For example,
            // 1700000000123 becomes "1700000000". A string that does not match the pattern leaves
            // the result null.
            str = String.valueOf(format.parse(dateTime).getTime()).substring(0,10);
            Log.d("--444444---",str);  //时间戳length为13 --舍去后三位,保留前10位--
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String formatTimestamp(String timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // The input is in seconds and may be fractional, for example "1.5" becomes 1500 ms.
            // Null, non-numeric or unformattable input returns "".
            return sdf.format(Double.parseDouble(timestamp)*1000);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAge(String birthday) {
        long age = 0;
        // The string is parsed before the "0" check, so a non-numeric birthday throws
        // NumberFormatException.
        long timestamp = Long.parseLong(birthday) * 1000;
        if (!TextUtils.equals("0", birthday)) {
            Date newBirthday = new Date();
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
            SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
            String birthYear = yearFormat.format(timestamp);
            String nowYear = yearFormat.format(newBirthday);
            String birthMonth = monthFormat.format(timestamp);
            String nowMonth = monthFormat.format(newBirthday);
            // The age is the year difference minus one when the current month is earlier than the
            // birth month. The days of the month are ignored. Both months are zero-padded
            // two-digit strings, so compareTo orders them correctly. For example, born 2000-03 and
            // now 2024-02 gives 24 - 1 = 23.
            age = Integer.parseInt(nowYear) - Integer.parseInt(birthYear);
            if (nowMonth.compareTo(birthMonth) < 0 ) {
                age -=1;
            }
            if (age < 0) {
                age = 0;
            }
        }
        return age+"";
    }

    public static String getCurrentDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("th"));
        Date curDate = new Date(System.currentTimeMillis()); //获取当前时间
        String str = sdf.format(curDate);
        return str;
    }

    public static String getCurrentDateCompact() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", new Locale("th"));
        Date curDate = new Date(System.currentTimeMillis()); //获取当前时间
        String str = sdf.format(curDate);
        return str;
    }

    /**
     * ms, second and min hold one second, one minute and one hour in milliseconds. For example,
     * 3725000 gives h = 1, m = 2, s = 5, printed as "01:02:05". Hours do not wrap at 24.
     */
    public static String formatDuration(long durMs){
        long ms = 1000;
        long second = ms * 60;
        long min = second * 60;
        long h = durMs / (min);
        long m = (durMs - h * min) / second;
        long s = (durMs - h * min - m * second) / ms;
        return (h < 10 ? "0" + h : h) + ":" + (m < 10 ? "0" + m : m) + ":" + (s < 10 ? "0" + s : s);
    }

    public static String getNowTimestamp() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        // Formats the current time with the same pattern toUnixTimestamp parses, so the round trip
        // yields the current time in whole seconds.
        return toUnixTimestamp(format.format(new Date(System.currentTimeMillis())));
    }
}
