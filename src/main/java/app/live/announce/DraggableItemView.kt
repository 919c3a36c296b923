/*
 * Lets an image view be dragged by touch within its parent's bounds, and reports drag start, drag
 * end and taps to a listener. On ACTION_DOWN the touch listener stores the offset between the
 * view's position and the finger. Each ACTION_MOVE applies that offset and counts one move, so
 * ACTION_UP can tell a tap from a drag. dX, dY and dragCount carry state from one event to the
 * next.
 */
package app.live.announce

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.log.Logger
import kotlin.math.max
import kotlin.math.min

class DraggableItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * This offset keeps the same grip under the finger, so the view's corner does not jump to the
     * touch point.
     */
    private var dX = 0f
    private var dY = 0f
    private var dragCount = 0
    private var dragListener: DragListener? = null

    init {
        setOnTouchListener { view, event ->
            Logger.log("DraggableITemView actionMasked : ${event.actionMasked}")
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    dragCount = 0
                    dX = view.x - event.rawX
                    dY = view.y - event.rawY
                    dragListener?.onDragStart(view)
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    dragCount++
                    // Tính toán vị trí mới
                    val newX = event.rawX + dX
                    val newY = event.rawY + dY

                    val parentView = view.parent as? View
                    if (parentView != null) {
                        // Clamping x to 0..parent width minus view width keeps the view inside;
                        // e.g. a parent 1080 wide and a view 200 wide lets x run from 0 to 880. If
                        // the view is wider than its parent, maxX is negative and x is pinned at
                        // 0.
                        val maxX = parentView.width - view.width
                        val maxY = parentView.height - view.height

                        // Giới hạn giá trị vị trí trong phạm vi cho phép
                        view.x = max(0f, min(newX, maxX.toFloat()))
                        view.y = max(0f, min(newY, maxY.toFloat()))
                    } else {
                        view.x = newX
                        view.y = newY
                    }
                    true
                }

                MotionEvent.ACTION_UP -> {
                    // A gesture with at most 10 move events counts as a tap and also gets a click;
                    // onDragEnd follows in both cases.
                    if (dragCount <= 10) {
                        dragListener?.onItemClick(view)
                    }
                    Logger.log("DraggableITemView ACTION_UP : $dragCount")
                    dragListener?.onDragEnd(view)
                    true
                }

                MotionEvent.ACTION_CANCEL -> {
                    dragListener?.onDragEnd(view)
                    true
                }

                else -> {
                    // Other actions, such as extra pointers going down, are left unconsumed.
                    false
                }
            }
        }

        // Customize default styling
        setBackgroundColor(Color.TRANSPARENT)
        initView()
    }

    fun initView() {

    }

    fun setOnDragMoveListener(listener: DragListener?) {
        dragListener = listener
    }

    interface DragListener {
        fun onDragStart(view: View)

        fun onDragEnd(view: View)

        fun onItemClick(view: View)
    }
}
