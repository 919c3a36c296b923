/*
 * Builds two six-entry ColorStateLists for checkable controls from one base ARGB color. They mix
 * alpha-reduced copies of that color with fixed translucent or gray values for the disabled,
 * pressed, checked and unchecked states.
 */
package ui.colors;

import android.content.res.ColorStateList;

public abstract class ColorStateFactory {

    public static ColorStateList createStateTint(int color) {
        // ColorStateList uses the first entry whose states all match. That is why disabled entries
        // come first and the lone checked and unchecked entries come last, where they catch the
        // remaining enabled, unpressed states.
        int[][] states = {
                new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
                new int[] {-android.R.attr.state_enabled },
                new int[] {android.R.attr.state_checked, android.R.attr.state_pressed},
                new int[] {-android.R.attr.state_checked, android.R.attr.state_pressed},
                new int[] {android.R.attr.state_checked},
                new int[] {-android.R.attr.state_checked}};

        // For an opaque color the subtraction lowers only the alpha byte: 0xFF2196F3 minus
        // 0xE1000000 gives 0x1E2196F3, and minus 0xD0000000 gives 0x2F2196F3.
        int[] colors = new int[] {
                color - 0xE1000000,
                0x10000000,
                color - 0xD0000000,
                0x20000000,
                color - 0xD0000000,
                0x20000000};

        return new ColorStateList(states, colors);
    }

    public static ColorStateList createAltStateTint(int color) {
        int[][] states = {
                new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
                new int[] {-android.R.attr.state_enabled},
                new int[] {android.R.attr.state_pressed, -android.R.attr.state_checked},
                new int[] {android.R.attr.state_pressed, android.R.attr.state_checked},
                new int[] {android.R.attr.state_checked},
                new int[] {-android.R.attr.state_checked}};

        // For an opaque color, alpha becomes 0x55 when disabled and checked and 0x66 when pressed.
        // The checked entry forces full alpha with the OR.
        int[] colors = new int[] {
                color - 0xAA000000,
                0xFFBABABA,
                color - 0x99000000,
                color - 0x99000000,
                color | 0xFF000000,
                0xFFEEEEEE};

        return new ColorStateList(states, colors);
    }
}
