/*
 * Plays a zip of PNG frames through ImageLoader and checks that a frame already handed to the
 * listener is not overwritten when the next one is decoded. The zip holds four solid-colour 4×4
 * frames. On each new frame the listener reads the top-left pixel of the bitmap shown before, so a
 * reused bitmap would show up as the wrong colour. Native graphics mode gives bitmaps real pixels,
 * which compress and getPixel need.
 */
package app.valsario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The zip frame player of the gift animations. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
    @Test public void theFrameOnScreenKeepsItsPixelsWhenTheNextOneIsShown() throws Exception {
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        File file = File.createTempFile("frames", ".zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < colors.length; i++) {
                zip.putNextEntry(new ZipEntry("frame_" + i + ".png"));
                // Each entry is its own PNG, named frame_0 to frame_3 in play order.
                Bitmap frame = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
                frame.eraseColor(colors[i]);
                frame.compress(Bitmap.CompressFormat.PNG, 100, zip);
                zip.closeEntry();
            }
        }
        // When a frame is shown, the pixel of the frame shown just before it.
        List<Integer> shownBefore = new ArrayList<>();
        List<Bitmap> shown = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        // At 100 fps a frame is due every 10 ms. Looping off lets onComplete fire after the last
        // frame, and the cache off makes frames come from the zip.
        new ImageLoader.Builder(file.getPath()).setFps(100).setLoop(false).setCacheEnabled(false)
                .setListener(new ImageLoader.LoadListener() {
                    @Override public void onFrame(BitmapDrawable bd) {
                        // The first frame has no predecessor, so four frames give three entries:
                        // red, green, blue.
                        if (!shown.isEmpty()) shownBefore.add(shown.get(shown.size() - 1).getPixel(0, 0));
                        shown.add(bd.getBitmap());
                    }
                    @Override public void onComplete() { done.countDown(); }
                }).build().start();
        // Up to 500 rounds of 20 ms of looper time plus a 10 ms wait, stopping as soon as
        // onComplete has counted the latch down.
        for (int i = 0; i < 500 && done.getCount() > 0; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            done.await(10, TimeUnit.MILLISECONDS);
        }
        // A zero wait only reads the latch, failing if playback never completed.
        assertTrue(done.await(0, TimeUnit.SECONDS));
        assertEquals(List.of(Color.RED, Color.GREEN, Color.BLUE), shownBefore);
    }
}
