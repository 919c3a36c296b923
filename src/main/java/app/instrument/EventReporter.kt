package app.instrument

import app.log.Logger

/** Reports an event (a title and its details) to the app's log. */
object EventReporter {
    class EventBuilder private constructor(private val title: String?, private val details: String) {
        fun report() {
            Logger.log("event: $title\n$details")
        }

        companion object {
            @JvmStatic
            fun create(title: String?, details: String): EventBuilder = EventBuilder(title, details)
        }
    }
}
