/*
 * Keeps one process-wide CallListener; getCallListener returns null until setCallListener stores
 * one, and a later set replaces it.
 */
package app.session

object CallListenerHolder {
    private var listener: CallListener? = null

    @JvmStatic
    fun setCallListener(mOnCallListener: CallListener) {
        listener = mOnCallListener
    }

    fun getCallListener(): CallListener? {
        return listener
    }

    interface CallListener {
        fun onSuccess(loc: String, time: String)
        fun onFailed(message: String)
    }
}
