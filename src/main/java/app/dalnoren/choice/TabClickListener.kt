package app.dalnoren.choice

/** Told which category tab the user picked. */
interface TabClickListener {
    fun onTabSelected(position: Int)
}
