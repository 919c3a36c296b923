/*
 * Makes a view draggable by installing a touch listener that moves it with the finger and reports
 * taps and drag ends. ACTION_DOWN records the offset between the view and the finger, ACTION_MOVE
 * applies that offset to each new raw position, and ACTION_UP picks click or drag end from the
 * number of moves in between. Edge clamping runs only while a BoundsCallback is set and uses the
 * parent and view sizes supplied through the setters. The snap or dismissal on release runs only
 * while snapToEdge is true.
 */
package app.live.announce

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import app.log.Logger

class DragHelper {
    private var marginX = 0
    private var marginY = 0
    /**
     * Offset from the finger's raw screen position to the view's x/y, taken at ACTION_DOWN and
     * truncated to whole pixels.
     */
    private var touchOffsetX = 0
    private var touchOffsetY = 0
    private var clickListener: ClickListener? = null
    private var boundsCallback: BoundsCallback? = null
    /**
     * Parent size used for the right and bottom limits; it stays 0 until setParentSize is called,
     * which pushes those limits below zero.
     */
    private var parentWidth = 0
    private var parentHeight = 0
    /**
     * Counts ACTION_MOVE events since the last ACTION_DOWN; fewer than 3 at release counts as a
     * tap.
     */
    private var moveCount = 0
    private var viewWidth = 0
    private var viewHeight = 0
    private var dragListener: OnDragListener? = null

    private var activity: Activity? = null

    /**
     * Subtracted from both ends of each axis range, so an inset of 20 with a 1080 wide parent and
     * a 200 wide view allows x from 20 to 860.
     */
    var edgeInset = 0

    private val target: View

    /**
     * If true, releasing the view snaps it back to y = 0, or dismisses it through
     * [BoundsCallback.onDismiss] when it was dragged down by more than half its height.
     * When false (default), the view stays wherever it was dropped.
     */
    var snapToEdge: Boolean = false

    constructor(targetView: View) {
        target = targetView
        attachTo(target)
    }

    /**
     * With an activity, the listener ignores touches once that activity is finishing or destroyed.
     */
    constructor(targetView: View, activity: Activity) {
        target = targetView
        this.activity = activity
        attachTo(target)
    }

    private fun attachTo(targetView: View) {
        // The listener returns true for every event, so the view's own click handling never sees
        // them and taps arrive only through ClickListener.
        targetView.setOnTouchListener { v, event ->
            if(activity != null) {
                // A dying activity still has its touches consumed, but nothing moves and no
                // callback fires.
                if(activity!!.isDestroyed) {
                    return@setOnTouchListener true
                } else if(activity!!.isFinishing){
                    return@setOnTouchListener true
                }
            }
            handleTouch(v, event)
            true
        }
    }

    private fun handleTouch(view: View, event: MotionEvent) {
        // event.action is compared as a whole, and actions not listed here, such as ACTION_CANCEL,
        // change nothing.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                moveCount = 0
                // Example: a view at x 200 with the finger at rawX 250 gives an offset of -50, so
                // a later rawX of 300 places the view at 250.
                touchOffsetX = view.x.toInt() - event.rawX.toInt()
                touchOffsetY = view.y.toInt() - event.rawY.toInt()
            }

            MotionEvent.ACTION_UP -> {
                // Three or more moves make the release a drag end; otherwise it is a click, and
                // either one can be followed by the snap below.
                if(moveCount < 3) {
                    clickListener?.onClick()
                } else {
                    dragListener?.onDragEnd()
                }

                // Free-float mode: leave the view wherever it was dropped.
                if (snapToEdge) {
                    val viewRestY = view.height - view.y
                    Logger.log("viewRestY=$viewRestY")
                    // Share of the height that remains once the view has moved down by y, with y
                    // of 0 or less counting as 1; with height 100, y 60 gives 0.4 and dismisses,
                    // while y 30 gives 0.7 and snaps back to 0.
                    val viewRestYFram = if(view.y > 0) (viewRestY/view.height) else 1f
                    if(viewRestYFram < 0.5) {
                        boundsCallback?.onDismiss()
                    } else {
                        view.y = 0F
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                moveCount++

                // Callback-driven bounds: a blocked side clamps the view at the edge inset.
                if (boundsCallback != null) {
                    // x and y are checked separately, so a drag past a corner can clamp one axis
                    // and leave the other free, and an unblocked side lets the view leave the
                    // parent.
                    val maxX = parentWidth - edgeInset - (if (view.width > 0) view.width else viewWidth).toFloat()
                    val minX = edgeInset + 0F
                    val nextXPos = event.rawX + touchOffsetX
                    if (nextXPos < minX) {
                        if(boundsCallback!!.isLeftBlocked()) {
                            view.x = minX
                        } else {
                            view.x = nextXPos
                        }
                    } else if (nextXPos > maxX) {
                        if(boundsCallback!!.isRightBlocked()) {
                            view.x = maxX
                        } else {
                            view.x = nextXPos
                        }
                    } else {
                        view.x = nextXPos
                    }

                    val maxY = parentHeight - edgeInset - (if (view.height > 0) view.height else viewHeight).toFloat()
                    val minY = edgeInset + 0F
                    val nextYPos = event.rawY + touchOffsetY
                    if (nextYPos < minY) {
                        if(boundsCallback!!.isTopBlocked()) {
                            view.y = minY
                        } else {
                            view.y = nextYPos
                        }
                    } else if (nextYPos > maxY) {
                        if(boundsCallback!!.isBottomBlocked()) {
                            view.y = maxY
                        } else {
                            view.y = nextYPos
                        }
                    } else {
                        view.y = nextYPos
                    }
                } else {
                    // Without a BoundsCallback the view follows the finger freely and the parent
                    // size is not used.
                    view.x = event.rawX + touchOffsetX
                    view.y = event.rawY + touchOffsetY
                }
            }
        }
    }

    fun setMargins(marginX: Int, marginY: Int) {
        this.marginX = marginX
        this.marginY = marginY
    }

    fun setClickListener(onCheckClickListener: ClickListener) {
        this.clickListener = onCheckClickListener
    }

    fun setBoundsCallback(callback: BoundsCallback) {
        this.boundsCallback = callback
    }

    fun setParentSize(width: Int, height: Int) {
        parentWidth = width
        parentHeight = height
    }

    /** The size the view is given before it has been laid out; the bounds use it until then. */
    fun setViewSize(width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
    }

    fun setOnDragListener(listener: OnDragListener) {
        this.dragListener = listener
    }

    interface OnDragListener {
        fun onDragEnd()
    }

    interface ClickListener {
        fun onClick()
    }

    /**
     * Queried on each move that crosses an edge, so an answer applies to that move only; onDismiss
     * is called only from the snapToEdge release.
     */
    interface BoundsCallback {
        fun isLeftBlocked(): Boolean
        fun isTopBlocked(): Boolean
        fun isRightBlocked(): Boolean
        fun isBottomBlocked(): Boolean
        fun onDismiss()
    }
}
