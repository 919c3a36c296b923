/*
 * Formats counts with K/M/G-style suffixes and maps the string codes in user data, such as "1" to
 * "4", to texts, drawables and visibility on views. The switch-based methods throw
 * NullPointerException when given a null code, because Java switches on a null String that way.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telteto.vgame.R;

import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public abstract class UserViewUtils {
    /**
     * The keys are thresholds, and floorEntry picks the largest one not above the value.
     */
    private static final NavigableMap<Long, String> suffixMap = new TreeMap<>();

    static {
        suffixMap.put(1_000L, "K");
        suffixMap.put(1_000_000L, "M");
        suffixMap.put(1_000_000_000L, "G");
        suffixMap.put(1_000_000_000_000L, "T");
        suffixMap.put(1_000_000_000_000_000L, "P");
        suffixMap.put(1_000_000_000_000_000_000L, "E");
    }

    public static String formatCount(long value) {
        //Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
        if (value == Long.MIN_VALUE) return formatCount(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + formatCount(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case

        Map.Entry<Long, String> e = suffixMap.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // For example, 1,234,567 floors to 1,000,000 "M". Dividing by 100,000 gives 12, shown as
        // "1.2M". 15,000 gives 150, shown as "15K". 1000 gives 10, shown as "1K".
        long truncated = value / (divideBy / 10); //the number part of the output times 10
        // One decimal is shown only when the integer part is a single digit and the tenths digit
        // is non-zero.
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }

    public static String getAuthText(Context context,String type) {
        // Any code other than "1" gets the second text.
        switch (type) {
            case "1":
                return context.getString(R.string.text_user_auth_1);
            default:
                return context.getString(R.string.text_user_auth_2);
        }
    }

    public static void setGenderView(Context context,TextView genderView,String gender) {
        switch (gender) {
            // Both genders share the same background and differ only in text. Any other code hides
            // the view.
            case "1":
                genderView.setBackgroundResource(R.drawable.bg_select_dialog_pink);
                genderView.setText(context.getString(R.string.text_male));
                genderView.setVisibility(View.VISIBLE);
                break;
            case "2":
                genderView.setBackgroundResource(R.drawable.bg_select_dialog_pink);
                genderView.setText(context.getString(R.string.text_female));
                genderView.setVisibility(View.VISIBLE);
                break;
            default:
                genderView.setVisibility(View.GONE);
                break;
        }
    }

    public static void setStatusIcon(ImageView imageView,String status) {
        // An unknown status leaves the current image in place.
        switch (status) {
            case "1":
                imageView.setImageResource(R.drawable.ic_status_online);
                break;
            case "2":
                imageView.setImageResource(R.drawable.ic_status_inline);
                break;
            case "3":
                imageView.setImageResource(R.drawable.ic_status_busy);
                break;
            case "4":
                imageView.setImageResource(R.drawable.ic_status_offline);
                break;
        }
    }

    public static void setCrownVisibility(ImageView crownView, String flag) {
        if (crownView == null) {
            return;
        }
        try {
            // TextUtils.equals accepts a null flag, so only exactly "1" shows the crown. Any
            // exception also hides the view.
            if (TextUtils.equals(flag, "1")) {
                crownView.setVisibility(View.VISIBLE);
                crownView.setImageResource(R.mipmap.ic_crown);
            } else {
                crownView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            crownView.setVisibility(View.GONE);
        }
    }

    public static String getCallStatusText(Context context, String status) {
        Resources resources = context.getResources();
        switch (status) {
            case "1":
                return resources.getString(R.string.text_can_call);
            case "2":
                return resources.getString(R.string.text_Do_not_disturb);
            case "3":
                return resources.getString(R.string.text_Busy);
            case "4":
                return resources.getString(R.string.text_Offline);
        }
        // An unknown status falls back to the same text as "1".
        return resources.getString(R.string.text_can_call);
    }

    public static int getZero(int defaultValue) {
        return 0;
    }

    public static String getGenderText(Context context,String sex) {
        switch (sex) {
            // default shares the "3" branch, so any unknown code gets the empty-gender text.
            default:
            case "3":
                return context.getString(R.string.text_sex_null);
            case "1":
                return context.getString(R.string.text_male);
            case "2":
                return context.getString(R.string.text_female);
        }
    }

    public static String firstNotBlank(String v1, String v2) {
        // A whitespace-only v1 counts as blank. v1 is returned untrimmed, and v2 is returned as
        // given, even if blank or null.
        if (v1 != null && !TextUtils.isEmpty(v1.trim())) {
            return v1;
        }
        return v2;
    }

    public static String firstValidValue(String v1, String v2) {
        // This also rejects exactly "0". " 0" with spaces is not equal to "0" and is returned.
        if (v1 != null && !TextUtils.isEmpty(v1.trim()) && !TextUtils.equals("0", v1)) {
            return v1;
        }
        return v2;
    }

    public static void setStatusTextStyle(String status, TextView statusText) {
        switch (status) {
            case "1":
                statusText.setTextColor(Color.WHITE);
                statusText.setBackgroundResource(R.drawable.status_online);
                break;
            case "2":
                statusText.setTextColor(0xFF8F6664);
                statusText.setBackgroundResource(R.drawable.status_uncall);
                break;
            case "3":
                statusText.setTextColor(Color.WHITE);
                statusText.setBackgroundResource(R.drawable.status_busy);
                break;
            case "4":
                statusText.setTextColor(0xFF6C5474);
                statusText.setBackgroundResource(R.drawable.status_offline);
                break;
            // An unknown status gets the online background but keeps the current text colour. In
            // every case the view ends visible.
            default:
                statusText.setBackgroundResource(R.drawable.status_online);
                break;
        }
        statusText.setVisibility(View.VISIBLE);
    }
}
