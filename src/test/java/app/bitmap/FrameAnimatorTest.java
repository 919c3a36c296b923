/*
 * Tests FrameAnimator by building zips of blank PNG frames with known widths and playing them
 * through the builder at 100 fps. The listener records the width of each frame it receives.
 * Playback is driven by the main looper, so play idles it in short steps until onFinish releases a
 * latch. Because every frame has a different width, the recorded widths show both which frames
 * arrived and their order.
 */
package app.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The gift animation player: the frames of a zip, in name order, then the end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FrameAnimatorTest {
    private static File zipOf(int... widths) throws Exception {
        File file = File.createTempFile("frames", ".zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            // Entries are written in reverse, so the zip holds frame_2, frame_1, frame_0, and a
            // passing test shows frames are ordered by name rather than by position in the zip.
            for (int i = widths.length - 1; i >= 0; i--) {
                zip.putNextEntry(new ZipEntry("frame_" + i + ".png"));
                // Height is always 4, so only the width identifies a frame.
                Bitmap.createBitmap(widths[i], 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, zip);
                zip.closeEntry();
            }
        }
        return file;
    }

    private static List<Integer> play(String path) throws Exception {
        List<Integer> widths = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        new FrameAnimator.Builder(path).setFps(100).setListener(new FrameAnimator.FrameListener() {
            @Override public void onFrame(BitmapDrawable bmpDrawable) { widths.add(bmpDrawable.getBitmap().getWidth()); }
            @Override public void onFinish() { done.countDown(); }
        }).build().start();
        // Up to 500 rounds of idling plus a 10 ms wait, about five seconds, before giving up.
        for (int i = 0; i < 500 && done.getCount() > 0; i++) {
            ShadowLooper.idleMainLooper();
            done.await(10, TimeUnit.MILLISECONDS);
        }
        // The zero-timeout await fails the test if onFinish never came.
        assertTrue(done.await(0, TimeUnit.SECONDS));
        return widths;
    }

    @Test public void playsEachFrameInNameOrderThenFinishes() throws Exception {
        assertEquals(List.of(3, 5, 7), play(zipOf(3, 5, 7).getPath()));
    }

    @Test public void aMissingFileStillEnds() throws Exception {
        // A missing file delivers no frames but must still reach onFinish.
        assertEquals(List.of(), play("/no/such/gift.zip"));
    }
}
