package app.dalnoren.choice

/** Lets the choice buttons take a tap again a second after a choice was tapped. */
class FirstClickDelayThread(private val adapter: ChoiceAdapter) : Thread() {
    override fun run() {
        sleep(1000)
        adapter.clicked = false
    }
}
