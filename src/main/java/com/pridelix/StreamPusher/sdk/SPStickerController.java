package com.pridelix.StreamPusher.sdk;

import android.graphics.Bitmap;

/**
 * A picture laid over the video: its place as fractions of the frame (x, y from the top left,
 * width, height) and the outputs it shows on.
 */
public class SPStickerController {
    /** PRIVIEW: the preview only; ENCODE: the pushed stream only; DOUBLE: both. */
    public enum DrawStickerType { PRIVIEW, ENCODE, DOUBLE }

    private final Bitmap bitmap;
    private final float x;
    private final float y;
    private final float width;
    private final float height;
    private final DrawStickerType type;

    public SPStickerController(Bitmap bitmap, float x, float y, float width, float height, DrawStickerType type) {
        this.bitmap = bitmap;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.type = type;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /** Whether the sticker shows on an output drawn for the given type. */
    public boolean drawsOn(DrawStickerType output) {
        return type == DrawStickerType.DOUBLE || output == DrawStickerType.DOUBLE || type == output;
    }
}
