package lp.dialog

/** Answer of the unlock prompt: pay (opens the top-up) or cancel. */
interface TopUpDialogListener {
    fun onTopUpRequested()
    fun cancel() {}
}
