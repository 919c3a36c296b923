package listener

/** The main chapter screen, told to reload when the map or player returns. */
interface CloseListener {
    fun onPercentChange()
}
