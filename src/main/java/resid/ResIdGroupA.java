/*
 * Holds a single compile-time int constant, idValue.
 */
package resid;

public abstract class ResIdGroupA {
    public static final int idValue = 2131099999;
}
