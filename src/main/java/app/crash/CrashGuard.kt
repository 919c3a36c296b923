package app.crash

import app.log.Logger
import java.util.Collections

/** Keeps a failing helper from failing again: once a class has thrown, it is disabled for the rest of the process. */
object CrashGuard {
    private val disabled: MutableSet<Class<*>> = Collections.synchronizedSet(HashSet())

    @JvmStatic
    fun isDisabled(owner: Class<*>): Boolean = owner in disabled

    @JvmStatic
    fun handleException(t: Throwable, owner: Class<*>) {
        disabled.add(owner)
        Logger.log("CrashGuard: " + owner.simpleName + " disabled after " + t)
    }
}
