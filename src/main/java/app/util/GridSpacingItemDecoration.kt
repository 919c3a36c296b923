/*
 * Gives each grid cell offsets derived from its column so that gaps are shared evenly across a
 * row.
 */
package app.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

// เว้นระยะ spacing ระหว่าง item ใน grid (includeEdge = เว้นขอบนอกด้วย)
class GridSpacingItemDecoration(private val spanCount: Int, private val spacing: Int, private val includeEdge: Boolean) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view).let { // item position
            if (it == RecyclerView.NO_POSITION) parent.getChildLayoutPosition(view) else it
        }
        // Column comes from the adapter position (the layout position while an item is being
        // removed), treating every item as one column wide.
        val column = position % spanCount // item column

        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: columns get left/right of 30/10, 20/20 and
            // 10/30. Every gap and outer edge then totals 30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount

            if (position < spanCount) { // top edge
                outRect.top = spacing
            }
            outRect.bottom = spacing // item bottom
        } else {
            // Same numbers without edges: 0/20, 10/10, 20/0. The outer sides get nothing, and only
            // rows after the first get a top offset.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing // item top
            }
        }
    }
}
