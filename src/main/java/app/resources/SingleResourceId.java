package app.resources;

// Resource id constant.
public abstract class SingleResourceId {
    /**
     * Compile-time constant: callers inline this value, so changing it means recompiling them.
     */
    public static final int resId = 2131100052;
}
