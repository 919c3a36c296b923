package app.chapter

import com.zensatec.dalnoren.model.LpCheckChapterInfo

/** What the continue-or-restart prompt needs: the list it was opened from, the chapter and its saved state. */
class ContinuePlayListener(
    val fragment: ChapterListFragment,
    val groupId: String,
    val title: String,
    val node: LpCheckChapterInfo
)
