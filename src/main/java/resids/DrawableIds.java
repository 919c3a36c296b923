/*
 * Holds one fixed drawable resource id as a compile-time constant.
 */
package resids;

public abstract class DrawableIds {
    public static final int resId = 2131100815;
}
