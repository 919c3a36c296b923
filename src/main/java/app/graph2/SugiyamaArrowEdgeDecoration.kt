/*
 * Draws each graph edge over a RecyclerView as a straight line or a bent path ending in an
 * arrowhead. onDraw takes the graph from the adapter, and the per-edge bend points and per-node
 * data from the layout manager. Edges without bend points run between node centres. Edges with
 * bend points follow those points, with the arrowhead computed on the last segment, or on the
 * first segment when the source node is marked reversed. The line or path ends at the point
 * drawArrowHead returns.
 */
package app.graph2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import androidx.recyclerview.widget.RecyclerView
import app.graph.Edge
import app.graph.Node
import dev.bandb.graphview.layouts.layered.SugiyamaLayoutManager
import app.adapter.ListAdapterBase
import ui.arrow.ArrowLineDecoration

/**
 * Draws arrows to represent edges from Sugiyama layouts.
 * Only works with [SugiyamaLayoutManager] and [ListAdapterBase].
 */
class SugiyamaArrowEdgeDecoration(linePaint: Paint) : ArrowLineDecoration(linePaint) {

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // With no layout manager there are no positions yet, so nothing is drawn.
        if (parent.layoutManager == null) {
            return
        }
        // The casts further down rely on this check and the next one.
        if (parent.adapter !is ListAdapterBase) {
            throw RuntimeException(
                "SugiyamaArrowEdgeDecoration only works with " +
                        ListAdapterBase::class.simpleName
            )
        }
        if (parent.layoutManager !is SugiyamaLayoutManager) {
            throw RuntimeException(
                "SugiyamaArrowEdgeDecoration only works with " +
                        SugiyamaLayoutManager::class.simpleName
            )
        }

        val graph = (parent.adapter as ListAdapterBase).graph
        val manager = parent.layoutManager as SugiyamaLayoutManager
        val edgePoints = manager.edgeData
        val vertexInfoMap = manager.nodeData


        var edge: Edge

        val path = Path()
        // A filled copy of linePaint is used for arrowheads, so linePaint itself, used for the
        // lines, keeps its style.
        val paint = Paint(linePaint)
        paint.style = Paint.Style.FILL
        val graphEdges = graph?.edges
        if (graphEdges != null) {
            for (e in graphEdges) {
                edge = e
                val node1:Node = edge.source
                val sourceX:Float = node1.position.x
                val sourceY:Float = node1.position.y

                val node2:Node = edge.destination
                val destinationX:Float = node2.position.x
                val destinationY:Float = node2.position.y
                // Without points the line is straight and can be determined
                // by just the start and end coordinates
                if (!edgePoints.containsKey(edge) || edgePoints.getValue(edge).points.isEmpty()) {
                    // A node's centre is its position plus half its size; a node at (10, 20) sized
                    // 100 by 40 has centre (60, 40).
                    val sourceCenterX:Float = (node1.width / 2F) + (sourceX)
                    val sourceCenterY:Float = (node1.height / 2F) + (sourceY)
                    val destinationCenterX:Float = (node2.width / 2F) + (destinationX)
                    val destinationCenterY:Float = (node2.height / 2F) + (destinationY)
                    val clipPoints: FloatArray =
                        computeClipPoint(
                            sourceCenterX,
                            sourceCenterY,
                            destinationCenterX,
                            destinationCenterY,
                            node2
                        )

                    // The returned pair replaces the clipped end as the line's end point.
                    val adjustedPoints = drawArrowHead(
                        c,
                        paint,
                        clipPoints[0],
                        clipPoints[1],
                        clipPoints[2],
                        clipPoints[3]
                    )
                    c.drawLine(
                        clipPoints[0],
                        clipPoints[1],
                        adjustedPoints[0],
                        adjustedPoints[1],
                        linePaint
                    )
                    continue
                }

                val points = edgePoints.getValue(edge).points

                val startNode = edge.source

                // points holds flattened x,y pairs, so n is twice the point count and indices n-4
                // to n-1 are the last two points.
                val n = points.size
                // For a reversed source node the first segment is passed with its ends swapped,
                // from the second point toward the first.
                val clipPoints: FloatArray =
                    if (vertexInfoMap.getValue(startNode).isReversed) {
                        computeClipPoint(
                            points[2],
                            points[3],
                            points[0],
                            points[1],
                            edge.destination
                        )
                    } else {
                        computeClipPoint(
                            points[n - 4],
                            points[n - 3],
                            points[n - 2],
                            points[n - 1],
                            edge.destination
                        )
                    }
                val adjustedPoints = drawArrowHead(c, paint, clipPoints[0], clipPoints[1], clipPoints[2], clipPoints[3])

                // path is shared by all edges, so it is cleared before each one.
                path.reset()

                path.moveTo(points[0], points[1])
                // For n = 8 the loop takes i = 3 and 5, adding the second and third points; the
                // fourth is replaced by the adjusted end.
                for (i in 3..<n - 2 step 2) {
                    path.lineTo(points[i - 1], points[i])
                }
                path.lineTo(adjustedPoints[0], adjustedPoints[1])
                c.drawPath(path, linePaint)
            }
        }
    }
}
