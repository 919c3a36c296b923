package app.chapter

import lp.dialog.ChapterEndDialog

/** Leaving the player at a chapter's end returns to the chapter list (which then shows the map). */
class ChapterEndListener(private val fragment: ChapterPlayerFragment) : ChapterEndDialog.EndListener {
    override fun onBackToMain() {
        fragment.requireActivity().finish()
    }
}
