/*
 * Holds one shared zero-length int array and a mutable static flag that starts as false.
 */
package app.util;

public abstract class Defaults {

    public static final int[] EMPTY_INTS = new int[0];

    public static boolean enabled = false;
}
