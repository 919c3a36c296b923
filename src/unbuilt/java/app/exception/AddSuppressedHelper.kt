package app.exception

import app.fallback.Fallback
import app.fallback.FallbackImpl
import app.util.ArgsUtil
import java.lang.reflect.Method

/**
 * Calls `Throwable.addSuppressed` through reflection, so it is safe to use where the method is missing.
 */
abstract class AddSuppressedHelper {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Does nothing when the method was not found.
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createFallback(): Fallback = FallbackImpl()

    object SuppressedMethods {

        /**
         * Throwable.addSuppressed(Throwable), or null if it is missing.
         */
        @JvmField
        val addSuppressedMethod: Method?

        /**
         * Throwable.getSuppressed, or null if it is missing.
         */
        @JvmField
        val getSuppressedMethod: Method?

        init {
            // Class.methods holds public methods, inherited ones included.
            val methods = Throwable::class.java.methods
            // Matches only the overload whose parameter types ArgsUtil.onlyElement turns into
            // Throwable.
            addSuppressedMethod = methods.firstOrNull { method ->
                method.name == "addSuppressed" &&
                    ArgsUtil.onlyElement(method.parameterTypes) == Throwable::class.java
            }
            // Matched by name alone, taking the first method found.
            getSuppressedMethod = methods.firstOrNull { method -> method.name == "getSuppressed" }
        }
    }
}
