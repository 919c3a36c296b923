/*
 * Watches for this app's own process being flagged as not responding and reports the main thread's
 * stack. startWatchdog runs a task every 500 ms on one background thread; each run gets the
 * ActivityManager and passes it to reportAnrProcesses, which filters, deduplicates and sends to
 * EventReporter. Each entry point first checks CrashGuard and returns early if this class is
 * disabled.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import app.crash.CrashGuard
import app.util2.AppContext
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import app.instrument.EventReporter
import app.instrument.ThreadDiagnostics

object AnrWatchdog {

    private val appUid = Process.myUid()
    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * Only the most recent reported stack is kept, so a stack that alternates with another is
     * reported again each time it comes back.
     */
    private var lastReportedMessage = ""

    private val watchdogTask = Runnable {
        pollErrorStates()
    }

    private fun pollErrorStates() {
        if (CrashGuard.isDisabled(AnrWatchdog::class.java)) return
        try {
            val manager = AppContext.context!!.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            reportAnrProcesses(manager)
        } catch (e: Exception) {
        } catch (t: Throwable) {
            // Exception subclasses are dropped silently by the catch above, so only Errors and
            // other non-Exception throwables reach CrashGuard.
            CrashGuard.handleException(t, AnrWatchdog::class.java)
        }
    }

    fun reportAnrProcesses(manager: ActivityManager?) {
        if (CrashGuard.isDisabled(AnrWatchdog::class.java)) return
        try {
            // Returns without reporting when no manager is passed or no process is in an error
            // state.
            val processes = manager?.processesInErrorState ?: return
            for (process in processes) {
                if (process.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) continue
                if (process.uid != appUid) continue

                // The stack comes from this process's main thread at poll time, not from the error
                // entry itself.
                val thread = Looper.getMainLooper().thread
                val stackTrace = ThreadDiagnostics.getStackTrace(thread)

                // Report each distinct main-thread stack only once
                if (stackTrace != lastReportedMessage && ThreadDiagnostics.isStuck(thread)) {
                    lastReportedMessage = stackTrace
                    EventReporter.EventBuilder
                        .create(process.shortMsg, stackTrace)
                        .report()
                }
            }
        } catch (t: Throwable) {
            CrashGuard.handleException(t, AnrWatchdog::class.java)
        }
    }

    fun startWatchdog() {
        if (CrashGuard.isDisabled(AnrWatchdog::class.java)) return
        try {
            // Starts at once and repeats every 500 ms; each call adds another periodic task to the
            // same single thread.
            scheduler.scheduleAtFixedRate(watchdogTask, 0L, 500, TimeUnit.MILLISECONDS)
        } catch (t: Throwable) {
            CrashGuard.handleException(t, AnrWatchdog::class.java)
        }
    }
}
