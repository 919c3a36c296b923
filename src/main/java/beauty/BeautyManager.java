package beauty;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The device's performance level for the beauty effects (1 low, 2 mid, 3 high), judged from its
 * memory and CPU cores; StartActivity keeps it as Defaults.defaultFlag, and levels above 1 let the
 * camera screens adjust the effect quality per frame.
 */
public final class BeautyManager {
    private static int decLevel = 1;

    public static int loadDefaultFlag(Context context) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        long gigabytes = memory.totalMem >> 30;
        int cores = Runtime.getRuntime().availableProcessors();
        decLevel = gigabytes >= 6 && cores >= 8 ? 3 : gigabytes >= 3 && cores >= 4 ? 2 : 1;
        return decLevel;
    }

    public static int getDecLevel() {
        return decLevel;
    }
}
