package app.live2

import androidx.recyclerview.widget.GridLayoutManager

class SpanSizeProvider(
    val scrollEnabled: Boolean,
    val spanCount: Int
) : GridLayoutManager.SpanSizeLookup() {

    // Without the flag the first item fills spanCount columns, every other item one
    override fun getSpanSize(position: Int): Int {
        // For example, with spanCount 3 and scrolling off, position 0 spans 3 and position 1 spans
        // 1.
        return if (scrollEnabled || position != 0) {
            1
        } else {
            spanCount
        }
    }
}
