package app.instrument

/** Reads what a thread is doing, to tell a busy or blocked thread from one waiting idle for work. */
object ThreadDiagnostics {

    @JvmStatic
    fun getStackTrace(thread: Thread): String =
        thread.stackTrace.joinToString("\n") { "\tat $it" }

    /** A looper thread waiting in MessageQueue.next for its next message is idle; anywhere else it is stuck. */
    @JvmStatic
    fun isStuck(thread: Thread): Boolean {
        val top = thread.stackTrace.firstOrNull()?.takeIf { it.className == "android.os.MessageQueue" }
        val idle = top != null && (top.methodName == "nativePollOnce" || top.methodName == "next")
        return thread.isAlive && !idle
    }
}
