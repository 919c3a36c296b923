/*
 * Works out the long side of the video from its short side and aspect ratio, rounding up to an
 * even number.
 */
package com.pridelix.StreamPusher.helper;

import android.content.Context;
import android.util.DisplayMetrics;

import com.pridelix.StreamPusher.sdk.SPManager;

/** Long side of the video for a resolution (its short side) and a ratio, kept even. */
public class ResolutionUtils {
    public static int calcWidth(Context context, SPManager.VideoResolution resolution, SPManager.VideoRatio ratio) {
        int shortSide = resolution.getWidth();
        double r;
        if (ratio == SPManager.VideoRatio.RATIO_4_3) {
            r = 4.0 / 3.0;
        } else if (ratio == SPManager.VideoRatio.RATIO_16_9 || context == null) {
            r = 16.0 / 9.0;
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Display ratio of long side over short side, whatever the orientation.
            r = (double) Math.max(dm.widthPixels, dm.heightPixels) / Math.min(dm.widthPixels, dm.heightPixels);
        }
        // (n + 1) & ~1 rounds odd values up: 480 at 16:9 gives 853.33, rounded to 853, then 854;
        // 720 gives 1280 unchanged.
        return ((int) Math.round(shortSide * r) + 1) & ~1;
    }
}
