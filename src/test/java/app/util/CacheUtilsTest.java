/*
 * Exercises CacheUtils on the internal and external cache directories of a Robolectric
 * application. Sizes are summed across both folder trees and formatted as text, and clearing
 * removes what was written.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/** The settings screen's cache row: the size of both cache folders, and clearing them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheUtilsTest {
    /**
     * Creates the parent folders first so nested paths such as "a/b.bin" can be written; the file
     * holds the given count of zero bytes.
     */
    private static void write(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    @Test public void sizeCountsNestedFilesOfBothCachesAndClearingEmptiesThem() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        write(new File(context.getCacheDir(), "a/b.bin"), 1024);
        write(new File(context.getExternalCacheDir(), "c.bin"), 1536);
        // 1024 + 1536 = 2560 bytes, which is 2.5 KB, printed with two decimals as "2.50K".
        assertEquals("2.50K", CacheUtils.getTotalCacheSize(context));
        CacheUtils.clearAllCache(context);
        assertEquals("0.0K", CacheUtils.getTotalCacheSize(context));
        // Also proves that the nested folder "a" was removed, not only its file.
        assertEquals(0, context.getCacheDir().listFiles().length);
    }

    @Test public void sizesUnderAKilobyteReadZeroAndLargerOnesTakeTheNextUnit() {
        assertEquals("0.0K", CacheUtils.formatSize(0));
        // 1023 bytes still reads "0.0K", so anything below one kilobyte shows no fraction; larger
        // units carry two decimals.
        assertEquals("0.0K", CacheUtils.formatSize(1023));
        assertEquals("1.00MB", CacheUtils.formatSize(1024 * 1024));
        assertEquals("1.50GB", CacheUtils.formatSize(1536L * 1024 * 1024));
    }
}
