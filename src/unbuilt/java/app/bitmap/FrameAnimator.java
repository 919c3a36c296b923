package app.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Plays the image frames of a zip file (entries in name order) at a fixed rate on a worker
 * thread, handing each decoded frame to the listener on the main thread and calling onFinish
 * (on the worker) after the last one.
 */
public class FrameAnimator {
    public interface FrameListener {
        void onFrame(BitmapDrawable bmpDrawable);

        void onFinish();
    }

    public static class Builder {
        private final String zipPath;
        private int fps = 10, width, height;
        private boolean loop, useCache;
        private FrameListener listener;

        public Builder(String zipPath) { this.zipPath = zipPath; }
        public Builder setFps(int fps) { this.fps = fps; return this; }
        public Builder setWidth(int width) { this.width = width; return this; }
        public Builder setHeight(int height) { this.height = height; return this; }
        public Builder setLoop(boolean loop) { this.loop = loop; return this; }
        public Builder setUseCache(boolean useCache) { this.useCache = useCache; return this; }
        public Builder setListener(FrameListener listener) { this.listener = listener; return this; }
        public FrameAnimator build() { return new FrameAnimator(this); }
    }

    private final Builder config;
    private final List<byte[]> cache = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean running;

    private FrameAnimator(Builder config) { this.config = config; }

    public void start() {
        running = true;
        new Thread(() -> {
            try {
                do {
                    if (config.useCache && !cache.isEmpty()) {
                        for (byte[] frame : cache) if (!show(frame)) return;
                    } else if (!playZip()) {
                        return;
                    }
                } while (config.loop && running);
            } catch (IOException | InterruptedException e) {
                e.printStackTrace();
            } finally {
                running = false;
                if (config.listener != null) config.listener.onFinish();
            }
        }, "FrameAnimator").start();
    }

    public void stop() { running = false; }

    private boolean playZip() throws IOException, InterruptedException {
        List<String> names = new ArrayList<>();
        List<byte[]> frames = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(config.zipPath))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().startsWith("__MACOSX")) continue;
                int at = 0;
                while (at < names.size() && names.get(at).compareTo(e.getName()) < 0) at++;
                names.add(at, e.getName());
                frames.add(at, readAll(zip));
            }
        }
        if (config.useCache) cache.addAll(frames);
        for (byte[] frame : frames) if (!show(frame)) return false;
        return true;
    }

    private boolean show(byte[] data) throws InterruptedException {
        if (!running) return false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap != null && config.width > 0 && config.height > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, config.width, config.height, true);
        }
        if (bitmap != null && config.listener != null) {
            BitmapDrawable drawable = new BitmapDrawable(Resources.getSystem(), bitmap);
            main.post(() -> config.listener.onFrame(drawable));
        }
        Thread.sleep(1000L / Math.max(1, config.fps));
        return true;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
