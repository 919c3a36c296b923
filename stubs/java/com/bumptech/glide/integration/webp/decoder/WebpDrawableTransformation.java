/*
 * Every frame is transformed at once into a new drawable whose loop count starts at 0; the library
 * instead lets the drawable apply the transformation as frames are decoded.
 */
package com.bumptech.glide.integration.webp.decoder;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/** Stand-in for Glide's WebP integration WebpDrawableTransformation: applies a bitmap transformation to every frame. */
public class WebpDrawableTransformation implements Transformation<WebpDrawable> {
    private final Transformation<Bitmap> wrapped;

    public WebpDrawableTransformation(Transformation<Bitmap> wrapped) { this.wrapped = wrapped; }

    @Override
    public Resource<WebpDrawable> transform(Context context, Resource<WebpDrawable> resource, int outWidth, int outHeight) {
        WebpDrawable in = resource.get();
        Bitmap[] frames = new Bitmap[in.getFrameCount()];
        int[] durations = new int[frames.length];
        for (int i = 0; i < frames.length; i++) {
            Resource<Bitmap> frame = BitmapResource.obtain(in.getFrame(i), Glide.get(context).getBitmapPool());
            frames[i] = wrapped.transform(context, frame, outWidth, outHeight).get();
            durations[i] = in.getFrameDuration(i);
        }
        return new SimpleResource<>(new WebpDrawable(frames, durations));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) { wrapped.updateDiskCacheKey(messageDigest); }

    @Override
    public boolean equals(Object o) { return o instanceof WebpDrawableTransformation && wrapped.equals(((WebpDrawableTransformation) o).wrapped); }

    @Override
    public int hashCode() { return wrapped.hashCode(); }
}
