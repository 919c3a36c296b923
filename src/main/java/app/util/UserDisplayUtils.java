/*
 * Turns user profile values into display text, icons and view styles. Several helpers switch on a
 * string code and fall back to a default for unknown codes; a null code throws from the string
 * switch. formatCount shortens large numbers with the magnitudeSuffixes table filled in the static
 * block. firstValidValue and firstNonEmpty choose between two candidate strings.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telteto.vgame.R;

import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public abstract class UserDisplayUtils {
    /**
     * Keyed by the lower bound of each magnitude, so floorEntry finds the largest suffix not above
     * a value.
     */
    public static final NavigableMap<Long, String> magnitudeSuffixes = new TreeMap<>();
    /**
     * Returns 0 whatever the argument.
     */
    public static int getZero(int i) {
        return 0;
    }
    static {
        magnitudeSuffixes.put(1_000L, "K");
        magnitudeSuffixes.put(1_000_000L, "M");
        magnitudeSuffixes.put(1_000_000_000L, "G");
        magnitudeSuffixes.put(1_000_000_000_000L, "T");
        magnitudeSuffixes.put(1_000_000_000_000_000L, "P");
        magnitudeSuffixes.put(1_000_000_000_000_000_000L, "E");
    }

    public static String formatCount(long value) {
        // Negating Long.MIN_VALUE overflows, so it is moved up by one before the negative branch
        // runs.
        if (value == Long.MIN_VALUE) return formatCount(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + formatCount(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case
        Map.Entry<Long, String> e = magnitudeSuffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();
        // Keeps the value in tenths of the unit. For example, 1234 with "K" gives 1234 / 100 = 12,
        // meaning 1.2K.
        long truncated = value / (divideBy / 10); //the number part of the result
        // One decimal is shown only below 10 units and only when the tenth is not zero: 12 gives
        // "1.2K", 10 gives "1K" and 150 gives "15K". Extra digits are cut off, not rounded, so
        // 999,999 gives "999K".
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }
    public static String getAuthText(Context context, String isAuth) {
        String authText;
        // Only "1" maps to the first auth text; every other value gets the second.
        switch (isAuth) {
            case "1":
                authText = context.getString(R.string.text_user_auth_1);
                break;
            default:
                authText = context.getString(R.string.text_user_auth_2);
        }
        return authText;
    }
    public static void setSexLabel(Context context, TextView tvView, String sex) {
           // Codes "1" and "2" show the label on the same pink background; any other code hides
           // the view.
           switch (sex) {
               case "1":
                   tvView.setBackgroundResource(R.drawable.bg_select_dialog_pink);
                   tvView.setText(context.getString(R.string.text_male));
                   tvView.setVisibility(View.VISIBLE);
                   break;
               case "2":
                   tvView.setBackgroundResource(R.drawable.bg_select_dialog_pink);
                   tvView.setText(context.getString(R.string.text_female));
                   tvView.setVisibility(View.VISIBLE);
                   break;
               default:
                   tvView.setVisibility(View.GONE);
                   break;
           }
    }


    public static String getSexText(Context context, String sex) {
        String text;
        switch (sex) {
            case "1":
                text = context.getString(R.string.text_male);
                break;
            case "2":
                text = context.getString(R.string.text_female);
                break;
            // Code "3" and unknown codes share the same no-sex text.
            case "3":
                text = context.getString(R.string.text_sex_null);
                break;
            default:
                text = context.getString(R.string.text_sex_null);
                break;
        }
        return text;
    }


    public static void setOnlineStatusIcon(ImageView tvView, String onlineStatus) {

        // There is no default, so an unknown code leaves the view's current image unchanged.
        switch (onlineStatus) {
            case "1":
                tvView.setImageResource(R.drawable.ic_status_online);
                break;
            case "2":
                tvView.setImageResource(R.drawable.ic_status_inline);
                break;
            case "3":
                tvView.setImageResource(R.drawable.ic_status_busy);
                break;
            case "4":
                tvView.setImageResource(R.drawable.ic_status_offline);
                break;

        }
    }

    public static void setStatusStyle(String onlineStatus, TextView tvView) {
        switch (onlineStatus) {
            case "1":
                tvView.setTextColor(0xffffffff);
                tvView.setBackgroundResource(R.drawable.status_online);
                tvView.setVisibility(View.VISIBLE);
                break;
            case "2":
                tvView.setTextColor(0xff8f6664);
                tvView.setBackgroundResource(R.drawable.status_uncall);
                tvView.setVisibility(View.VISIBLE);
                break;
            case "3":
                tvView.setTextColor(0xffffffff);
                tvView.setBackgroundResource(R.drawable.status_busy);
                tvView.setVisibility(View.VISIBLE);
                break;
            case "4":
                tvView.setTextColor(0xff6c5474);
                tvView.setBackgroundResource(R.drawable.status_offline);
                tvView.setVisibility(View.VISIBLE);
                break;
            default:
                // Unknown codes get the online background but keep whatever text color the view
                // already had.
                tvView.setBackgroundResource(R.drawable.status_online);
                tvView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /** The star badge of a host's rating, 0 to 5 stars. */
    public static int getRatingIcon(int rating) {
        // Values outside 1 to 5, including negatives, fall to the zero-star icon.
        switch (rating) {
            case 1: return R.mipmap.ic_star_rate_1;
            case 2: return R.mipmap.ic_star_rate_2;
            case 3: return R.mipmap.ic_star_rate_3;
            case 4: return R.mipmap.ic_star_rate_4;
            case 5: return R.mipmap.ic_star_rate_5;
            default: return R.mipmap.ic_star_rate_0;
        }
    }

    public static void setCrownIcon(ImageView tvView, String vipLevel) {
        // A null view is ignored. A null vipLevel hides the crown, since TextUtils.equals accepts
        // null.
        if (tvView == null)
            return;
        try {
            if (TextUtils.equals(vipLevel, "1")) {
                tvView.setVisibility(View.VISIBLE);
                tvView.setImageResource(R.mipmap.ic_crown);
            } else {
                tvView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            tvView.setVisibility(View.GONE);
        }
    }

    public static String getCallStatusText(Context context, String enable) {
        String text = "";
        switch (enable) {
            case "1":
                text = context.getResources().getString(R.string.text_can_call);
                break;
            case "2":
                text = context.getResources().getString(R.string.text_Do_not_disturb);
                break;
            case "3":
                text = context.getResources().getString(R.string.text_Busy);
                break;
            case "4":
                text = context.getResources().getString(R.string.text_Offline);
                break;
            default:
                // Unknown codes read as callable, the same as "1".
                text = context.getResources().getString(R.string.text_can_call);
                break;
        }
        return text;
    }

    public static String firstValidValue(String first, String second) {
        // first is returned untrimmed when it has non-blank content and is not exactly "0". So "
        // 0" passes, while null, "  " and "0" fall back to second, which may itself be null.
        if (first != null && !TextUtils.isEmpty(first.trim()) && !TextUtils.equals("0", first)) {
            return first;
        }
        return second;
    }

    public static String firstNonEmpty(String first, String second) {
        // Same as firstValidValue without the "0" check, so "0" counts as a valid value here.
        if (first != null && !TextUtils.isEmpty(first.trim())) {
            return first;
        }
        return second;
    }
}
