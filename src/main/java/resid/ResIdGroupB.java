/*
 * Holds two compile-time int constants whose values differ by one.
 */
package resid;

public abstract class ResIdGroupB {
    public static final int firstId = 2131165590;

    public static final int secondId = 2131165591;
}
