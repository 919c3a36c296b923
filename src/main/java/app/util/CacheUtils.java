/*
 * getTotalCacheSize adds the recursive sizes of the internal and external cache directories and
 * formats the total. clearAllCache deletes everything inside both directories but keeps the
 * directories themselves.
 */
package app.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/** Size and clearing of the app's cache directories (internal and external). */
public final class CacheUtils {
    private CacheUtils() {
    }

    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    static long folderSize(File file) {
        // A null external cache directory, as when there is no external storage, counts as 0.
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += folderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // Each child's contents are deleted first, so a directory is empty when its own delete
        // runs. Failed deletes are ignored.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }

    /** Bytes as "0.0K" below a kilobyte's worth, else K, MB, GB or TB with two decimals. */
    static String formatSize(long bytes) {
        double kb = bytes / 1024d;
        if (kb < 1) return "0.0K";
        String[] units = {"K", "MB", "GB", "TB"};
        int i = 0;
        // The loop stops at TB, so larger sizes stay in TB. For example, 5,000,000 bytes gives
        // 4882.8 K, then 4.768, which becomes "4.77MB".
        while (kb >= 1024 && i < units.length - 1) {
            kb /= 1024;
            i++;
        }
        return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
