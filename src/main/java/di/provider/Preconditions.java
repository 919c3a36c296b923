/*
 * Static null checks that return their argument unchanged, so callers can check and assign in one
 * expression.
 */
package di.provider;

public abstract class Preconditions {

    public static Object requireNonNull(Object object) {
        // Calling getClass on null throws a NullPointerException with no message; otherwise the
        // call has no effect.
        object.getClass();   // null check
        return object;
    }

    public static Object checkNotNull(Object reference, String errorMessageTemplate) {
        if (reference == null) {
            throw new NullPointerException(errorMessageTemplate);
        }
        return reference;
    }

    public static Object checkProvidesNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }

        return value;
    }
}
