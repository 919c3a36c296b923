package io.rong.imkit.picture.config;

/** Stand-in for RongCloud IMKit's PictureMimeType: which media the picker offers. */
public final class PictureMimeType {
    public static int ofAll() { return 0; }

    public static int ofImage() { return 1; }
}
