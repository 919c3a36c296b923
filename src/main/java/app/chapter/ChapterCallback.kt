package app.chapter

/** The player screen's answer to a finished chapter (with the reached position) or a chosen next state. */
interface ChapterCallback {
    fun onAction(position: Int)
    fun onStateChange(keyState: String, preState: String)
}
