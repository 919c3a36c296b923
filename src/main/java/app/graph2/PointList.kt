/*
 * Holds a mutable float list, empty at creation, that callers fill directly.
 */
package app.graph2

class PointList {
    var points: MutableList<Float> = ArrayList()
}
