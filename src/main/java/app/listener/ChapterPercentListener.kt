package app.listener

/** Told the chapter position the player reached. */
interface ChapterPercentListener {
    fun onPercentChange(percent: Int)
}
