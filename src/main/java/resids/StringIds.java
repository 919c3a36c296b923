/*
 * Holds two consecutive fixed string resource ids as compile-time constants.
 */
package resids;

public abstract class StringIds {
    public static final int firstResId = 2131166305;
    public static final int secondResId = 2131166306;
}
