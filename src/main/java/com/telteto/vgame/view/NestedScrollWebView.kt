/*
 * Routes a WebView's vertical drags through the View nested-scrolling calls. Each move is offered
 * to the parent first, then handed to the WebView, and the rest is reported back to the parent.
 * onTouchEvent starts a nested scroll on ACTION_DOWN, exchanges distance on each ACTION_MOVE and
 * stops on ACTION_UP or ACTION_CANCEL. nestedOffsetY and lastMotionY carry the state between these
 * events.
 */
package com.telteto.vgame.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView

/**
 * WebView that passes vertical touch scrolling on to a nested-scrolling parent.
 */
class NestedScrollWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr) {

    /**
     * Total distance the parent has shifted this view during the current gesture. It is reset on
     * every ACTION_DOWN and added to each incoming event so the WebView sees steady coordinates.
     */
    private var nestedOffsetY = 0
    private var lastMotionY = 0
    /**
     * Reused output arrays for the nested-scroll calls; index 1 holds the vertical value.
     */
    private val scrollOffset = IntArray(2)
    private val scrollConsumed = IntArray(2)
    private var nestedScrollEnabled = true

    init {
        isNestedScrollingEnabled = true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!nestedScrollEnabled) {
            return super.onTouchEvent(event)
        }

        val actionMasked = event.actionMasked
        
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0
        }

        // Read before the shift below, so deltas are measured in the view's present coordinates.
        var eventY = event.y.toInt()
        // Shift the event by what the parent has already scrolled in this gesture
        event.offsetLocation(0f, nestedOffsetY.toFloat())

        when (actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val result = super.onTouchEvent(event)
                lastMotionY = eventY
                startNestedScroll(View.SCROLL_AXIS_VERTICAL)
                return result
            }

            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up: lastMotionY 300 and eventY 280 give deltaY
                // 20.
                var deltaY = lastMotionY - eventY

                // The parent may take part of the delta first. The view's own shift is folded into
                // lastMotionY and nestedOffsetY so the next move does not count it again.
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1]
                    lastMotionY = eventY - scrollOffset[1]
                    event.offsetLocation(0f, -scrollOffset[1].toFloat())
                    nestedOffsetY += scrollOffset[1]
                }

                val result = super.onTouchEvent(event)

                // The remaining deltaY goes to the parent as unconsumed scroll after the WebView
                // has handled the event.
                if (dispatchNestedScroll(
                        0,
                        scrollOffset[1],
                        0,
                        deltaY,
                        scrollOffset
                    )
                ) {
                    event.offsetLocation(0f, scrollOffset[1].toFloat())
                    nestedOffsetY += scrollOffset[1]
                    lastMotionY -= scrollOffset[1]
                }

                return result
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                val result = super.onTouchEvent(event)
                stopNestedScroll()
                return result
            }
        }

        return super.onTouchEvent(event)
    }

    /**
     * Turning this off also ends any nested scroll in progress, and later events go straight to
     * WebView.
     */
    fun setNestedScrollEnabled(enabled: Boolean) {
        this.nestedScrollEnabled = enabled
        isNestedScrollingEnabled = enabled
        if (!enabled) {
            stopNestedScroll()
        }
    }

    fun getNestedScrollEnabled(): Boolean = nestedScrollEnabled
}
