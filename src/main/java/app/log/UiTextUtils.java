/*
 * Text and keyboard helpers for views. Two shared formats stamp the file names and lines of
 * LogFiles, and the date converters return an empty string on any failure. Two methods hide the
 * soft keyboard. Two more set a TextView's text and post a task that collapses it to a line limit.
 */
package app.log;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class UiTextUtils {
    public static final SimpleDateFormat DATE_FORMAT_DAY = new SimpleDateFormat("yyyyMMdd", Locale.US);
    public static final SimpleDateFormat DATE_FORMAT_TIME = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.US);

    public static String convertDate(String sourcePattern, String targetPattern, String date) {
        SimpleDateFormat sourceFormatter = new SimpleDateFormat(sourcePattern, Locale.US);
        SimpleDateFormat targetFormatter = new SimpleDateFormat(targetPattern, Locale.US);

        try {
            // Parse and format both run inside the try, so a string that does not match
            // sourcePattern yields an empty string instead of an exception.
            return targetFormatter.format(sourceFormatter.parse(date));
        } catch (Exception e) {
            return "";
        }
    }

    public static String convertThaiDate(String sourcePattern, String targetPattern, String date) {
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat(sourcePattern, new Locale("th", "THA"));
            Date parsedDate = inputFormat.parse(date);
            // Date.getYear counts from 1900: for example, 2024 gives 124, and 124 minus 57 is 67.
            // Those digits go into the pattern as literal text after the day and month.
            int thaiYear = parsedDate.getYear() - 57;
            SimpleDateFormat thaiFormat = new SimpleDateFormat("d MMM " + thaiYear, new Locale("th", "THA"));
            return thaiFormat.format(parsedDate);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void hideKeyboardForActivity(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus == null) {
            // With no focused view, a new unattached View stands in, and its window token is null.
            currentFocus = new View(activity);
        }
        inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    public static void hideKeyboardForView(View view) {
        InputMethodManager inputManager = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void setExpandableText(TextView textView, String text, int maxLines) {
        Context context = textView.getContext();
        // The tag holds the last text set this way, so setting the same text again keeps the
        // current collapsed or expanded state and posts no new task.
        if (textView.getTag() != null && textView.getTag().equals(text)) {
            return;
        }
        textView.setTag(text);
        // The full text goes in first so the view can lay it out; the posted task then measures
        // its lines.
        textView.setText(text);
        textView.post(new ExpandTask(textView, maxLines, text, context));
    }

    public static void setExpandableTextWithColor(TextView textView, String text, int maxLines, int colorResId) {
        Context context = textView.getContext();
        if (textView.getTag() != null && textView.getTag().equals(text)) {
            return;
        }
        textView.setTag(text);
        textView.setText(text);
        textView.post(new ColorExpandTask(textView, maxLines, text, context, colorResId));
    }

    public static String truncate(String text, int maxLength) {
        // The result can be three characters longer than maxLength: "abcdef" with 3 gives
        // "abc...".
        return (text.length() > maxLength) ? text.substring(0, maxLength) + "..." : text;
    }
}
