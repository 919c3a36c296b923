/*
 * Draws a pinned section header over a RecyclerView by inflating the header for the first visible
 * item on each draw pass and placing it in an overlay FrameLayout. The constructor rewraps the
 * RecyclerView in a RelativeLayout so the overlay can sit on top of it. onDrawOver measures the
 * current header and looks for the child under its bottom edge. If that child is a sticky
 * position, the pinned view is pushed up by its top; otherwise the current header is pinned. The
 * adapter interface supplies header positions, layouts and binding, and clearSticky resets the
 * state.
 */
package app.util

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView

class StickyHeaderDecoration(
    recyclerView: RecyclerView,
    private val listener: StickyHeaderAdapter
) : RecyclerView.ItemDecoration() {

    /**
     * Overlay added after the RecyclerView in the wrapper, so it draws on top; its height is
     * rewritten on every draw.
     */
    private val container: FrameLayout =
        FrameLayout(recyclerView.context)

    private var stickyView: View? = null
    /**
     * Adapter position of the item whose header was last pinned; it starts at 0, and clearSticky
     * sets -1 so that no position matches.
     */
    private var stickyPosition: Int = 0
    private var headerHeight: Int = 0

    init {
        val rlParent = RelativeLayout(recyclerView.context)
        val layoutParams = recyclerView.layoutParams
        val parent = recyclerView.parent as ViewGroup
        val index = parent.indexOfChild(recyclerView)
        // Requires the RecyclerView to already have a ViewGroup parent. The wrapper takes its
        // index and layout params, so the surrounding layout is unchanged.
        parent.addView(rlParent, index, layoutParams)
        parent.removeView(recyclerView)
        rlParent.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rlParent.addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // An empty list, or a top child not yet bound to an adapter position, leaves the overlay
        // as it is.
        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) return

        // A new header view is inflated and bound on every draw pass.
        val currentHeader = createHeader(topChildPosition, parent)
        measureHeader(parent, currentHeader)
        val headerBottom = currentHeader.bottom
        // Finds the child crossing the header's bottom line; if there is none, nothing changes
        // this frame.
        val nextView = findHeaderAt(parent, headerBottom)
        if (nextView == null) return

        val nextPosition = parent.getChildAdapterPosition(nextView)
        if (listener.isStickyPosition(nextPosition)) {
            pushHeaderUp(currentHeader, nextView, topChildPosition, nextPosition)
        } else {
            updateSticky(currentHeader, topChildPosition)
        }
    }

    private fun createHeader(position: Int, parent: RecyclerView): View {
        val headerPosition = listener.getHeaderPosition(position)
        val layoutResId = listener.getLayoutRes(headerPosition)
        val sticky = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        listener.bindHeader(sticky, headerPosition)
        return sticky
    }

    private fun measureHeader(parent: RecyclerView, header: View) {
        // Width is exact to the list width minus horizontal padding. Height is unbounded, so the
        // header takes its natural height, which headerHeight keeps for the overlay.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, header.layoutParams.width)
        val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, header.layoutParams.height)
        header.measure(childWidthSpec, childHeightSpec)
        headerHeight = header.measuredHeight
        header.layout(0, 0, header.measuredWidth, headerHeight)
    }

    private fun findHeaderAt(parent: RecyclerView, bottom: Int): View? {
        // Matches the child whose top is at or above the line and whose bottom is below it.
        return parent.children().firstOrNull { child -> child.bottom > bottom && child.top <= bottom }
    }

    private fun pushHeaderUp(
        currentHeader: View,
        nextHeader: View,
        currentPosition: Int,
        nextPosition: Int
    ) {
        // Becomes negative once the next header climbs into the pinned one. Example: a 120 px
        // header with the next header's top at 80 px gives -40, so the pinned view moves up 40 px
        // and the overlay shrinks to 80 px.
        val offset = nextHeader.top - currentHeader.height
        // Scrolling back up: the pinned view still belongs to the next position, so it is replaced
        // by the current header before shifting.
        if (stickyPosition == nextPosition && currentPosition != nextPosition) {
            setStickyView(currentHeader, currentPosition)
        }
        // Stops when nothing is pinned yet or its params carry no margins.
        val params = stickyView?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(0, offset, 0, 0)
        stickyView?.layoutParams = params
        container.layoutParams.height = headerHeight + offset
    }

    private fun updateSticky(currentHeader: View, currentPosition: Int) {
        container.layoutParams.height = headerHeight
        setStickyView(currentHeader, currentPosition)
    }

    private fun setStickyView(currentHeader: View, currentPosition: Int) {
        stickyView = currentHeader
        stickyPosition = currentPosition
        // Keeps exactly one view in the overlay.
        container.removeAllViews()
        container.addView(currentHeader)
    }

    fun clearSticky() {
        container.removeAllViews()
        stickyView = null
        headerHeight = 0
        stickyPosition = -1
    }

    private fun RecyclerView.children(): List<View> {
        return (0 until childCount).map { index -> getChildAt(index) }
    }

    interface StickyHeaderAdapter {
        fun isStickyPosition(position: Int): Boolean
        fun getLayoutRes(position: Int): Int
        fun bindHeader(view: View, position: Int)
        fun getHeaderPosition(position: Int): Int
    }
}
