package listener

/** Told by LpConfigKit when a chapter is bought, a top-up succeeds or the story is closed. */
interface ChangeListener {
    fun onBuySuccess()
    fun onSuccess()
    fun onClose()
}
