package lp.dialog

/** Told when a node opened from a type "1" chapter map should refresh the screen behind it. */
interface MapDialogListener {
    fun onRefresh(page: Int)
}
