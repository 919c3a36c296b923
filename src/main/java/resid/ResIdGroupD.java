/*
 * Groups a four-entry int array with named index constants, so attrIds[indexThree] is its last
 * entry.
 */
package resid;

public abstract class ResIdGroupD {
    // Positions of the entries in attrIds
    public static final int indexZero = 0;

    public static final int indexOne = 1;

    public static final int indexTwo = 2;

    public static final int indexThree = 3;

    public static final int[] attrIds = {2130969635, 2130969636, 2130969637, 2130969638};
}
