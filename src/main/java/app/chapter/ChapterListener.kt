package app.chapter

import com.zensatec.dalnoren.model.LpChapterListInfo

/** What a chapter row acts on: the list fragment it belongs to and the chapter list it came from. */
class ChapterListener(val fragment: ChapterListFragment, val chapterList: LpChapterListInfo)
