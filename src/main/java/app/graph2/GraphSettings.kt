/*
 * Holds read-only arrow width and height copied from a chained Builder when build runs; both
 * default to 100.
 */
package app.graph2

class GraphSettings private constructor(builder: Builder) {

    val arrowWidth = builder.getArrowWidth()
    val arrowHeight = builder.getArrowHeight()

    class Builder {
        private var arrowWidth = 100
        private var arrowHeight = 100

        fun getArrowWidth() = arrowWidth
        fun getArrowHeight() = arrowHeight

        // Setters return the same Builder, so calls chain before build.
        fun setArrowWidth(arrowWidth: Int) = apply { this.arrowWidth = arrowWidth }
        fun setArrowHeight(arrowHeight: Int) = apply { this.arrowHeight = arrowHeight }

        fun build() = GraphSettings(this)
    }

    companion object
}
