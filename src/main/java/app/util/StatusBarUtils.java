/*
 * Styles the system status bar: the icon colour, the background colour with a scaled alpha, and
 * the padding that lets content clear the bar. On API 23 and later, dark icons use the standard
 * visibility flag. Below that, setDarkStatusBar picks one of two reflection-based paths after
 * isFlymeOs or isMiuiOs inspects build data. Colour changes go through withAlpha, then either
 * Window.setStatusBarColor on API 21 and later, or a tint view sized by getStatusBarHeight on API
 * 19 and 20.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

public abstract class StatusBarUtils {

    /**
     * 设置字体黑色
     */
    public static void setDarkStatusBar(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setAndroidDarkIcon(activity.getWindow(), dark);
        } else {
            // When neither detection matches on a pre-M device, the call changes nothing.
            if (isFlymeOs()) {
                setMeizuDarkIcon(activity.getWindow(), dark);
            } else if (isMiuiOs()) {
                setMiuiDarkIcon(activity.getWindow(), dark);
            }
        }
    }

    /**
     * Reads a static bit and an int field from LayoutParams by reflection, sets or clears that
     * bit, and writes the params back. It returns false when the window is null or either field is
     * missing.
     */
    public static boolean setMeizuDarkIcon(Window window, boolean dark) {
        if (window != null) {
            try {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(layoutParams);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(layoutParams, value);
                // The attributes must be passed back with setAttributes for the window to apply
                // the change.
                window.setAttributes(layoutParams);
                return true;
            } catch (Exception e) {
                Log.e("StatusBar", "darkIcon: failed");
            }
        }
        return false;
    }

    private static void setAndroidDarkIcon(Window window, boolean dark) {
        View decor = window.getDecorView();
        int ui = decor.getSystemUiVisibility();
        if (dark) {
            // LIGHT_STATUS_BAR requests dark icons. OR and AND-NOT change only that bit and keep
            // the other visibility flags.
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(ui);
    }

    public static boolean setMiuiDarkIcon(Window window, boolean dark) {
        Class<? extends Window> clazz = window.getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask. Passing the flag as both sets it, and
            // passing 0 with the flag as mask clears it.
            extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static int getStatusBarHeight(Context context) {
        int result;
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            result = context.getResources().getDimensionPixelSize(resId);
        } else {
            // Used only when the platform dimen resource is missing. 24dp is scaled by the system
            // density, for example 72px at density 3.0.
            result = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, Resources.getSystem()
                    .getDisplayMetrics());
        }
        return result;
    }

    public static void initStatusBar(Window window) {
    }

    public static void setStatusBarColor(Activity activity, int bgColor, float alpha) {
        applyStatusBarColor(activity.getWindow(), bgColor, alpha);
    }

    public static void applyStatusBarColor(Window window, int bgColor, float alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Translucent status must be cleared and DRAWS_SYSTEM_BAR_BACKGROUNDS added for
            // setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(withAlpha(bgColor, alpha));
            // Let the content lay out behind the status bar
            int visibility = window.getDecorView().getSystemUiVisibility();
            // Content then lays out under the bar, and adjustViewForStatusBar adds the bar height
            // back where needed.
            visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(visibility);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
         // On API 19 and 20 the bar is only translucent, so colour comes from a view added to the
         // decor.
         addStatusBarTint((ViewGroup) window.getDecorView(), bgColor, alpha);
        }
    }


    public static boolean isFlymeOs() {
        int flags = Pattern.CASE_INSENSITIVE;
        // The regex is case-insensitive, and any one of the three build checks is enough for true.
        return Build.FINGERPRINT.contains("Flyme_OS_4") || Build.VERSION.INCREMENTAL.contains
                ("Flyme_OS_4") || Pattern.compile("Flyme OS [4|5]", flags).matcher
                (Build.DISPLAY).find();
    }

    public static boolean isMiuiOs() {
        try {
            String versionName = (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, "ro.miui.ui.version.name");
            // The property value has v or V stripped before parsing, so "V12" gives 12. A missing
            // or non-numeric value throws, and the catch returns false.
            int i = Integer.parseInt(versionName.replaceAll("[vV]", ""));
            if (i >= 6) {
                return true;
            }else {
                return false;
            }
        } catch (final Exception e) {
            return false;
        }
    }


    public static int withAlpha(int color, float alpha) {
        // A colour with a zero alpha byte is treated as opaque (0xff), otherwise its own alpha is
        // used. That alpha is then scaled by the factor, and the RGB bits are kept.
        int colorBody = ((255 << 24) & color) != 0 ? (color >>> 24) : 0xff;
        int alphaInt = (int) ((colorBody) * alpha);
        // For example, 0x00FF0000 at 0.5 gives 255 * 0.5 = 127, so 0x7FFF0000. 0x80FF0000 at 0.5
        // gives 64, so 0x40FF0000.
        return (alphaInt << 24) | (0xffffff & color);
    }

    public static void adjustViewForStatusBar(Context context, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Only a fixed positive height grows. MATCH_PARENT and WRAP_CONTENT are negative and
            // stay as they are. Each call adds the bar height again, so repeated calls stack.
            if (lp != null && lp.height > 0) {
                lp.height += getStatusBarHeight(context);
            }
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public static void addStatusBarTint(ViewGroup container, int color, float alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int colorWithAlpha = withAlpha(color, alpha);
            // android.R.id.custom marks the tint view, so later calls recolour the same view
            // instead of adding another.
            View statusBarTintView = container.findViewById(android.R.id.custom);

            // A view is created only for a non-zero colour. An existing view is still updated to
            // 0, which makes it transparent.
            if (statusBarTintView == null && colorWithAlpha != 0) {
                statusBarTintView = new View(container.getContext());
                statusBarTintView.setId(android.R.id.custom);
                container.addView(statusBarTintView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT, getStatusBarHeight(container.getContext())));
            }

            if (statusBarTintView != null) {
                statusBarTintView.setBackgroundColor(colorWithAlpha);
            }
        }
    }
}
