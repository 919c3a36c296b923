/*
 * Holds one mutable static flag, defaultFlag, which starts at 1.
 */
package app.camera;

public abstract class Defaults {
    public static int defaultFlag = 1;

}
