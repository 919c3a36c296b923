/*
 * Holds two consecutive int resource ids as numeric constants.
 */
package app.resources;

// Resource id constants.
public abstract class ResourceIdPair {
    public static final int firstResId = 2131165681;
    public static final int secondResId = 2131165682;
}
