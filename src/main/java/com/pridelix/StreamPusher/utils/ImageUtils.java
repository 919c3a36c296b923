/*
 * Turns RGBA pixel data, either a plain ByteBuffer or the first plane of an Image, into ARGB_8888
 * Bitmaps of the requested size.
 */
package com.pridelix.StreamPusher.utils;

import android.graphics.Bitmap;
import android.media.Image;

import java.nio.ByteBuffer;

/** Pictures of RGBA pixels as Bitmaps. */
public class ImageUtils {
    public static Bitmap bufferToBitmap(ByteBuffer rgba, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Copying reads from the buffer's position, so it is rewound to byte 0 first; the second
        // rewind leaves the caller's buffer at 0 again.
        rgba.rewind();
        bitmap.copyPixelsFromBuffer(rgba);
        rgba.rewind();
        return bitmap;
    }

    /** An RGBA_8888 image; rows may be padded past width pixels. */
    public static Bitmap imageToBitmap(Image image, int width, int height) {
        Image.Plane plane = image.getPlanes()[0];
        // Row length in whole pixels including padding, e.g. a row stride of 2880 bytes with 4
        // bytes per pixel gives 720.
        int rowPixels = plane.getRowStride() / plane.getPixelStride();
        Bitmap padded = Bitmap.createBitmap(rowPixels, height, Bitmap.Config.ARGB_8888);
        ByteBuffer buffer = plane.getBuffer();
        // The plane can end right after the last pixel, without the padding of the final row;
        // copying it into a zero-filled buffer of full size avoids an error for a short buffer.
        if (buffer.remaining() < padded.getByteCount()) {
            ByteBuffer full = ByteBuffer.allocate(padded.getByteCount());
            full.put(buffer);
            full.rewind();
            buffer = full;
        }
        padded.copyPixelsFromBuffer(buffer);
        // With no padding the padded bitmap is already the result; otherwise the left width
        // columns are cut out and the padded copy is freed.
        if (rowPixels == width) return padded;
        Bitmap bitmap = Bitmap.createBitmap(padded, 0, 0, width, height);
        padded.recycle();
        return bitmap;
    }
}
