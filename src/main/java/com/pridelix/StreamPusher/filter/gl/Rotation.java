/*
 * Names the four quarter-turn rotations and converts them to and from degrees.
 */
package com.pridelix.StreamPusher.filter.gl;

public enum Rotation {
    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270;

    /** The rotation for degrees, taken modulo 360 (360 is NORMAL). */
    public static Rotation fromInt(int degrees) {
        // Normalizes negatives: -90 becomes 270 and so ROTATION_270; anything not a multiple of
        // 90, like 45, gives NORMAL.
        switch (((degrees % 360) + 360) % 360) {
            case 90:
                return ROTATION_90;
            case 180:
                return ROTATION_180;
            case 270:
                return ROTATION_270;
            default:
                return NORMAL;
        }
    }

    public int asInt() {
        // Relies on the declaration order: ROTATION_180 is ordinal 2, so 180.
        return ordinal() * 90;
    }
}
