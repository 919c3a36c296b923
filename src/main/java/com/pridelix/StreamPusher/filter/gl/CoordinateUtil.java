/*
 * Holds the full-screen quad and texture coordinates for a triangle strip, and builds the
 * coordinates for a rotation with optional flips.
 */
package com.pridelix.StreamPusher.filter.gl;

/** Quad vertices and the texture coordinates for each rotation and flip. */
public class CoordinateUtil {
    /**
     * Corners in strip order: bottom-left, bottom-right, top-left, top-right; the aliases below
     * share this same array object.
     */
    public static final float[] CUBE = {-1, -1, 1, -1, -1, 1, 1, 1};
    public static final float[] VERTICES = CUBE;
    public static final float[] CUBE_VERTICES = CUBE;
    public static final float[] DEFAULT_VERTICES = CUBE;
    public static final float[] TEXTURE_COORDS = {0, 0, 1, 0, 0, 1, 1, 1};
    public static final float[] DEFAULT_TEXTURE_COORDS = TEXTURE_COORDS;
    /**
     * Each rotated set lists, for the same four corners in the same order, the texture point each
     * corner takes.
     */
    private static final float[] TEXTURE_ROTATED_90 = {1, 0, 1, 1, 0, 0, 0, 1};
    private static final float[] TEXTURE_ROTATED_180 = {1, 1, 0, 1, 1, 0, 0, 0};
    private static final float[] TEXTURE_ROTATED_270 = {0, 1, 0, 0, 1, 1, 1, 0};

    public static float[] getRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        // Cloned so the flips below never write into the shared constants.
        float[] coords;
        switch (rotation) {
            case ROTATION_90:
                coords = TEXTURE_ROTATED_90.clone();
                break;
            case ROTATION_180:
                coords = TEXTURE_ROTATED_180.clone();
                break;
            case ROTATION_270:
                coords = TEXTURE_ROTATED_270.clone();
                break;
            default:
                coords = TEXTURE_COORDS.clone();
        }
        // A flip mirrors a coordinate as 1 - c: ROTATION_90 flipped horizontally turns
        // {1,0,1,1,0,0,0,1} into {0,0,0,1,1,0,1,1}.
        for (int i = 0; i < coords.length; i += 2) {
            if (flipHorizontal) coords[i] = 1 - coords[i];
            if (flipVertical) coords[i + 1] = 1 - coords[i + 1];
        }
        return coords;
    }

    public static float[] getTextureCoords(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        return getRotation(rotation, flipHorizontal, flipVertical);
    }

    public static float[] rotatedTextureCoords(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        return getRotation(rotation, flipHorizontal, flipVertical);
    }
}
