/*
 * Forwards each accepted value to a replaceable delegate Consumer, and fails with
 * NullPointerException when no delegate is set.
 */
package app.listener

import java.util.function.Consumer

open class DelegatingListener : Consumer<Any?> {

    @JvmField
    var delegate: Consumer<Any?>? = null

    open fun setDelegate(listener: Consumer<Any?>?) {
        this.delegate = listener
    }

    override fun accept(t: Any?) {
        // The delegate is copied to a local so the null check and the call use the same reference.
        val listener = delegate
        if (listener == null) {
            throw NullPointerException("Listener is not set.")
        }
        listener.accept(t)
    }
}
