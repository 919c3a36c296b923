/*
 * Static helpers for reformatting date strings, building a Thai short date with a two-digit
 * Buddhist-era year, making a stable device UUID, hiding the soft keyboard and shortening text.
 * The two TextView methods set the full text, then post a TruncateRunnable or
 * ColoredTruncateRunnable. That runnable cuts the text after layout and adds a "see more" span
 * that restores it.
 */
package app.log;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public abstract class AppUtils {
    /**
     * Shared formatters; the first renders 5 January 2024 as "20240105".
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.US);

    public static String fallbackValue = "0";
    public static String fallbackLabel = "0";

    /**
     * Calling ("yyyyMMdd", "dd/MM/yyyy", "20240105") gives "05/01/2024". Any failure, such as an
     * unparsable date or a bad pattern, is logged and yields an empty string.
     */
    public static String convertDate(String inputFormat, String outPutFormat, String theDate) {
        SimpleDateFormat sdf = new SimpleDateFormat(inputFormat, Locale.US);
        SimpleDateFormat dateInJava = new SimpleDateFormat(outPutFormat, Locale.US);
        Date date;
        String output = "";

        try {
            date = sdf.parse(theDate);
            output = dateInJava.format(date);
        } catch (Exception e) {
            Log.e("error date", "ParseException - dateFormat");
        }
        return output;
    }

    // Formats the date as "d MMM" followed by the two-digit Buddhist-era year
    public static String toThaiDate(String inputFormat, String outPutFormat, String theDate) {
        String outputDate = "";
        Date refDate;
        SimpleDateFormat sdf = new SimpleDateFormat(inputFormat, new Locale("th", "THA"));
        try {
            refDate = sdf.parse(theDate);
            // getYear counts from 1900, so this is the Gregorian year plus 543 minus 2500: 2024
            // gives 2567 BE, then 67. SimpleDateFormat copies the digits in the pattern literally.
            int buddhishYear = 543 + refDate.getYear() + 1900 - 2500;
            outputDate = new SimpleDateFormat("d MMM " + buddhishYear, new Locale("th", "THA")).format(refDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputDate;
    }

    public static String getDeviceUuid(Context context) {
        try {
            final String androidId = Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID
            );

            // The UUID is name-based, so the same ANDROID_ID always gives the same string. A null
            // ID throws here, and the method then returns an empty string.
            return UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboardForView(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    public static void setCollapsibleText(TextView textView, String text, int maxLines) {
        TruncateRunnable tr;
        Context context = textView.getContext();
        // The tag remembers the last text, so passing the same text again returns early and leaves
        // a truncated or already expanded view alone. The full text is set before posting so the
        // runnable can measure its lines.
        if (textView.getTag() != null && textView.getTag().equals(text)) return;
        textView.setTag(text);
        textView.setText(text);
        tr = new TruncateRunnable(textView, maxLines, text, context);
        textView.post(tr);
    }

    public static void setExpandableText(TextView textView, String text, int maxLines, int colorRes) {
        ColoredTruncateRunnable tr;
        Context context = textView.getContext();
        if (textView.getTag() != null && textView.getTag().equals(text)) return;
        textView.setTag(text);
        textView.setText(text);
        tr = new ColoredTruncateRunnable(textView, maxLines, text, context, colorRes);
        textView.post(tr);
    }

    /**
     * Calling ("abcdef", 3) gives "abc...". Input no longer than maxLength is returned as is, and
     * a negative maxLength throws.
     */
    public static String truncate(String input, int maxLength) {
        String truncated = "";
        if (input.length() > maxLength) {
            truncated = input.substring(0, maxLength) + "...";
        } else {
            truncated = input;
        }
        return truncated;
    }

}
