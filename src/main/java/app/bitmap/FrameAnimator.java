/*
 * Settings live in a Builder that the animator keeps by reference, not by copy, so changing that
 * Builder later also changes a running animation. Each start call spawns a new playback thread,
 * and every callback is posted to the main thread through one Handler.
 */
package app.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Plays the image frames of a zip file (entries in name order) at a fixed frame rate on a worker
 * thread. Each frame, decoded to fit width x height, reaches the listener on the main thread;
 * onFinish follows the last frame (never, when looping). With useCache the decoded frames are kept
 * for the next loop instead of being decoded again.
 */
public final class FrameAnimator {
    public interface FrameListener {
        void onFrame(BitmapDrawable bmpDrawable);

        void onFinish();
    }

    private final Builder config;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Decoded frames indexed like the sorted entries; filled only when useCache is set and reused
     * on later loop passes.
     */
    private final List<BitmapDrawable> cache = new ArrayList<>();

    private FrameAnimator(Builder config) {
        this.config = config;
    }

    public void start() {
        new Thread(this::play, "FrameAnimator").start();
    }

    private void play() {
        // Integer division: fps 10 gives 100 ms, fps 3 gives 333 ms; fps of 0 or below is raised
        // to 1, giving 1000 ms.
        long frameMs = 1000L / Math.max(1, config.fps);
        try (ZipFile zip = new ZipFile(config.zipPath)) {
            List<ZipEntry> entries = new ArrayList<>();
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                if (!entry.isDirectory()) entries.add(entry);
            }
            // String comparison is by character, so frame10.png sorts before frame2.png; numbered
            // names need equal-width padding to play in numeric order.
            Collections.sort(entries, (a, b) -> a.getName().compareTo(b.getName()));
            // Repeats while looping, but stops when the archive holds no files.
            do {
                for (int i = 0; i < entries.size(); i++) {
                    BitmapDrawable frame = i < cache.size() ? cache.get(i) : decode(zip, entries.get(i));
                    // An undecodable entry is skipped without sleeping, so it adds no frame time.
                    if (frame == null) continue;
                    // Appends only when the cache holds exactly the frames before i, keeping cache
                    // positions equal to entry positions.
                    if (config.useCache && i == cache.size()) cache.add(frame);
                    // The listener is read when the post runs on the main thread, so a null
                    // listener drops the frame.
                    mainHandler.post(() -> {
                        if (config.listener != null) config.listener.onFrame(frame);
                    });
                    // The sleep follows decoding, so uncached frames are spaced frameMs plus
                    // decode time; an interrupt here ends playback via the catch.
                    Thread.sleep(frameMs);
                }
            } while (config.loop && !entries.isEmpty());
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
        // Also reached after an IOException or interrupt, so a looping animation that stops this
        // way still gets onFinish.
        mainHandler.post(() -> {
            if (config.listener != null) config.listener.onFinish();
        });
    }

    private BitmapDrawable decode(ZipFile zip, ZipEntry entry) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // This pass only fills outWidth and outHeight without allocating pixels; the stream is
        // then reopened because this one has been read.
        bounds.inJustDecodeBounds = true;
        try (InputStream in = zip.getInputStream(entry)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while the next halving still leaves a side at or above the
        // target: 1000x800 with target 200x200 goes 1, 2, 4 and stops at 4, since 125x100 would be
        // too small, decoding about 250x200.
        while (config.width > 0 && config.height > 0
                && (bounds.outWidth / (options.inSampleSize * 2) >= config.width
                || bounds.outHeight / (options.inSampleSize * 2) >= config.height)) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = zip.getInputStream(entry)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        // decodeStream returns null for data it cannot read, which play skips.
        return bitmap == null ? null : new BitmapDrawable(Resources.getSystem(), bitmap);
    }

    public static final class Builder {
        private final String zipPath;
        private int fps = 10;
        /**
         * Width and height default to 0; decode downsamples only when both are positive.
         */
        private int width;
        private int height;
        private boolean loop;
        private boolean useCache;
        private FrameListener listener;

        public Builder(String zipPath) {
            this.zipPath = zipPath;
        }

        public Builder setFps(int fps) {
            this.fps = fps;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setLoop(boolean loop) {
            this.loop = loop;
            return this;
        }

        public Builder setUseCache(boolean useCache) {
            this.useCache = useCache;
            return this;
        }

        public Builder setListener(FrameListener listener) {
            this.listener = listener;
            return this;
        }

        public FrameAnimator build() {
            return new FrameAnimator(this);
        }
    }
}
