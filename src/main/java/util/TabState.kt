package util

/** The category tab selected on the story screen, kept while its tab list is rebuilt. */
object TabState {
    @JvmField var selectedTab = 0
}
