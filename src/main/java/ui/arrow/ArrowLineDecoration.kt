/*
 * Provides geometry helpers for RecyclerView decorations that draw arrows between nodes.
 * computeClipPoint shortens a center-to-center line so that it ends on the destination node's
 * rectangular border, and drawArrowHead fills a triangle at that end and returns its centroid.
 * Both helpers share one Path, which drawArrowHead resets after each arrow.
 */
package ui.arrow

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import androidx.recyclerview.widget.RecyclerView
import app.graph.Node
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

abstract class ArrowLineDecoration(val linePaint: Paint) : RecyclerView.ItemDecoration() {
    private val path = Path()

    /**
     * Returns the line from (centerX1, centerY1) with its end moved from (centerX2, centerY2)
     * onto the border of the destination node.
     */
    fun computeClipPoint(
        centerX1: Float,
        centerY1: Float,
        centerX2: Float,
        centerY2: Float,
        destination: Node,
    ): FloatArray {
        val retval = FloatArray(4)
        retval[0] = centerX1
        retval[1] = centerY1
        // If both centers have equal x, the slope is infinite, so slopeY is out of range and only
        // the top/bottom case below can match.
        val slope = (centerY1 - centerY2) / (centerX1 - centerX2)
        var slopeY = +slope * (destination.width / 2.0f)
        var slopeX = +(destination.height / 2.0f) / slope
        // When the line crosses a left or right edge within half the height, the end moves onto
        // that edge. For example, width 100, height 40 and slope 0.2 give slopeY 10, which is
        // within ±20, so x moves 50 from the center.
        if (-destination.height / 2.0f <= slopeY && slopeY <= destination.height / 2.0f) {
            if (destination.x > centerX1) {
                retval[2] = centerX2 - destination.width / 2.0f
                retval[3] = centerY2 - slopeY
            } else if (destination.x < centerX1) {
                retval[2] = centerX2 + destination.width / 2.0f
                retval[3] = centerY2 + slopeY
            }
        }
        // This case is tested after the side case, so when both hold (a corner), top/bottom wins.
        // If neither matches, or the destination x or y equals the source, entries 2 and 3 stay 0.
        if (-destination.width / 2.0f <= slopeX && slopeX <= destination.width / 2.0f) {

            if (destination.y < centerY1) {
                retval[2] = centerX2 + slopeX
                retval[3] = centerY2 + destination.height / 2.0f
            } else if (destination.y > centerY1) {
                retval[2] = centerX2 - slopeX
                retval[3] = centerY2 - destination.height / 2.0f
            }
        }

        return retval
    }

    /**
     * Draws a triangular arrow head at (toX, toY) and returns the centroid of the triangle.
     */
    fun drawArrowHead(
        canvas: Canvas,
        paint: Paint?,
        fromX: Float,
        fromY:

        Float,
        toX: Float,
        toY:

        Float
    ): FloatArray {
        // Adding PI reverses the direction, so it points from the tip back toward the source,
        // where the base corners go.
        val angle = (atan2(
            (toY.toDouble() - fromY),
            (toX.toDouble() - fromX)
        ) + Math.PI).toFloat()
        val arrowLength = 50f
        val delta = .5f
        // Each base corner lies 50 units from the tip, half a radian to either side of the
        // reversed direction.
        val firstX = (toX + (arrowLength * cos((angle - delta).toDouble()))).toFloat()
        val firstY = (toY + (arrowLength * sin((angle - delta).toDouble()))).toFloat()
        val secondX = (toX + (arrowLength * cos((angle + delta).toDouble()))).toFloat()
        val secondY = (toY + (arrowLength * sin((angle + delta).toDouble()))).toFloat()
        path.moveTo(toX, toY)
        path.lineTo(firstX, firstY)
        path.lineTo(secondX, secondY)
        path.close()
        // A null paint throws here because of the non-null assertion.
        canvas.drawPath(path, paint!!)
        val retval = floatArrayOf(
            (toX + firstX + secondX) / 3,
            (toY + firstY + secondY) / 3
        )
        // Clearing the shared path stops the next arrow from redrawing this triangle.
        path.reset()
        return retval
    }

   companion object
}
