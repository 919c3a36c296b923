/*
 * Frames come from the bitmap and duration arrays handed in rather than from a decoder. A loop
 * count of 0 loops forever here, whereas the library treats 0 as the loop count stored in the
 * image.
 */
package com.bumptech.glide.integration.webp.decoder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Glide's WebP integration WebpDrawable (its decoder is native and cannot load in a JVM): an animation
 * over decoded frames, each shown for its duration, played loopCount times (0 or less: forever).
 */
public class WebpDrawable extends Drawable implements Animatable2Compat {
    private final Bitmap[] frames;
    private final int[] durationsMs;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final List<AnimationCallback> callbacks = new ArrayList<>();
    private int frameIndex;
    private int loopCount;
    private int loops;
    private boolean running;
    private final Runnable next = this::advance;

    public WebpDrawable(Bitmap[] frames, int[] durationsMs) {
        this.frames = frames;
        this.durationsMs = durationsMs;
    }

    public void setLoopCount(int loopCount) { this.loopCount = loopCount; }

    public int getFrameIndex() { return frameIndex; }

    public int getFrameCount() { return frames.length; }

    Bitmap getFrame(int i) { return frames[i]; }

    int getFrameDuration(int i) { return durationsMs[i]; }

    @Override
    public void start() {
        if (running || frames.length == 0) return;
        running = true;
        loops = 0;
        for (AnimationCallback c : new ArrayList<>(callbacks)) c.onAnimationStart(this);
        scheduleSelf(next, SystemClock.uptimeMillis() + durationsMs[frameIndex]);
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(next);
    }

    @Override
    public boolean isRunning() { return running; }

    private void advance() {
        if (!running) return;
        if (frameIndex + 1 < frames.length) {
            frameIndex++;
        } else if (loopCount > 0 && ++loops >= loopCount) {
            running = false;
            for (AnimationCallback c : new ArrayList<>(callbacks)) c.onAnimationEnd(this);
            return;
        } else {
            frameIndex = 0;
        }
        invalidateSelf();
        scheduleSelf(next, SystemClock.uptimeMillis() + durationsMs[frameIndex]);
    }

    @Override
    public void registerAnimationCallback(AnimationCallback callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    @Override
    public boolean unregisterAnimationCallback(AnimationCallback callback) { return callbacks.remove(callback); }

    @Override
    public void clearAnimationCallbacks() { callbacks.clear(); }

    @Override
    public void draw(Canvas canvas) {
        if (frames.length > 0) canvas.drawBitmap(frames[frameIndex], null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() { return frames.length == 0 ? -1 : frames[0].getWidth(); }

    @Override
    public int getIntrinsicHeight() { return frames.length == 0 ? -1 : frames[0].getHeight(); }

    @Override
    public void setAlpha(int alpha) { paint.setAlpha(alpha); }

    @Override
    public void setColorFilter(ColorFilter colorFilter) { paint.setColorFilter(colorFilter); }

    @Override
    public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
