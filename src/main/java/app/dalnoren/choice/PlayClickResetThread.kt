package app.dalnoren.choice

/** Lets a chapter row's play and map buttons take taps again a second after one was tapped. */
class PlayClickResetThread(private val adapter: ChapterListAdapter) : Thread() {
    override fun run() {
        sleep(1000)
        adapter.busy = false
    }
}
