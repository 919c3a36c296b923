package app.listener

import consumer.ObjectConsumer

open class DelegatingListener : ObjectConsumer {

    @JvmField
    var delegate: ObjectConsumer? = null

    open fun setDelegate(listener: ObjectConsumer?) {
        this.delegate = listener
    }

    /**
     * Fails fast with NullPointerException when no delegate has been set, so nothing is forwarded.
     */
    override fun accept(t: Any?) {
        val listener = delegate
        if (listener == null) {
            throw NullPointerException("Listener is not set.")
        }
        listener.accept(t)
    }
}
