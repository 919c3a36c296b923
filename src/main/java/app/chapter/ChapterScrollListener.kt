/*
 * Records the first completely visible row as fragment.selectedIndex while the list moves, and
 * cancels fragment.scrollRunnable on each scroll step. When scrolling stops, the runnable is
 * posted again for 1 second later, so it runs only after the list has rested that long.
 */
package app.chapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ChapterScrollListener(val fragment: ChapterListFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.handler.postDelayed(  fragment.scrollRunnable, 1000)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // RecyclerView.NO_POSITION (-1) is stored when no row is completely visible.
        val firstVisibleItemPosition =
            (fragment.binding!!.recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        fragment.selectedIndex = firstVisibleItemPosition
        fragment.handler.removeCallbacks(fragment.scrollRunnable)
    }
}
