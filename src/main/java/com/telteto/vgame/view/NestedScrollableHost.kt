/*
 * Decides, for every touch event that reaches this layout's intercept step, whether its ancestors
 * may intercept, so a scrollable first child can work inside a ViewPager2. onInterceptTouchEvent
 * forwards each event to handleTouchEvent. handleTouchEvent finds the nearest ViewPager2 ancestor
 * and does nothing if the child cannot scroll either way along that pager's orientation. Otherwise
 * it blocks interception on ACTION_DOWN and, once a move passes touch slop, either releases the
 * gesture or keeps it for the child. initialX and initialY hold the down position between events.
 */
package com.telteto.vgame.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs
import kotlin.math.sign

/**
 * Keeps an enclosing ViewPager2 from taking over gestures that the child can still scroll.
 */
class NestedScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var touchSlop = 0
    private var initialX = 0f
    private var initialY = 0f
    /**
     * Walks up the parent chain on every read; null when no ViewPager2 encloses this view.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * orientation uses ViewPager2's values, 0 horizontal and 1 vertical; any other value throws.
     * delta is finger movement, so the scroll direction has the opposite sign: dx 30 checks
     * canScrollHorizontally(-1).
     */
    fun canChildScroll(orientation: Int, delta: Float): Boolean {
        val direction = -delta.sign.toInt()
        return when (orientation) {
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    fun handleTouchEvent(event: MotionEvent) {
        val parentViewPager = parentViewPager ?: return
        val orientation = parentViewPager.orientation

        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return
        }

        if (event.action == MotionEvent.ACTION_DOWN) {
            initialX = event.x
            initialY = event.y
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            val dx = event.x - initialX
            val dy = event.y - initialY
            val isVpHorizontal = orientation == 0

            // Movement along the pager's own axis counts half, favouring the child
            val scaledDx = abs(dx) * if (isVpHorizontal) 0.5f else 1f
            val scaledDy = abs(dy) * if (isVpHorizontal) 1f else 0.5f

            // Example on a horizontal pager with touchSlop 8: dx 20 and dy 6 give scaledDx 10 and
            // scaledDy 6. That passes slop along the pager's axis, so the child keeps the gesture
            // only if it can still scroll against dx.
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                // True when the stronger movement crosses the pager's axis; then the ancestors may
                // intercept again.
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleTouchEvent(ev)
        // Interception itself is left to FrameLayout; this override only sets the ancestors'
        // disallow flag.
        return super.onInterceptTouchEvent(ev)
    }
}
