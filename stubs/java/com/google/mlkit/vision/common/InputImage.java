package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.Image;

import java.nio.ByteBuffer;

/** Stand-in for ML Kit face detection (not served): a camera frame to look for faces in, kept as an upright greyscale bitmap. */
public class InputImage {
    private final Bitmap bitmap;

    private InputImage(Bitmap bitmap) { this.bitmap = bitmap; }

    public Bitmap getBitmap() { return bitmap; }

    /** Takes the luma plane of a YUV frame and turns it by rotationDegrees. */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        int w = image.getWidth(), h = image.getHeight();
        Image.Plane y = image.getPlanes()[0];
        ByteBuffer buf = y.getBuffer();
        int[] pixels = new int[w * h];
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                int l = buf.get(row * y.getRowStride() + col * y.getPixelStride()) & 0xff;
                pixels[row * w + col] = 0xff000000 | (l << 16) | (l << 8) | l;
            }
        }
        Bitmap b = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        if (rotationDegrees != 0) {
            Matrix m = new Matrix();
            m.postRotate(rotationDegrees);
            b = Bitmap.createBitmap(b, 0, 0, w, h, m, false);
        }
        return new InputImage(b);
    }
}
