package app.graph

import app.geometry.Size2
import app.geometry.VectorF

/**
 * Equality and hashCode use only data. Two nodes with equal data compare equal whatever their
 * position or size.
 */
data class Node(var data: Any) {
    /**
     * Position and size are mutable holders, so the setters below change them in place.
     */
    val position = VectorF()
    val size = Size2()

    val height: Int
        get() = size.height
    val width: Int
        get() = size.width

    val x: Float
        get() = position.xComponent
    val y: Float
        get() = position.yComponent

    fun setHeight(i: Int) = size.setHeight(i)

    fun setPosition(f: Float, f2: Float) {
        setX(f)
        setY(f2)
    }

    fun setPositionFrom(vectorF: VectorF) {
        setX(vectorF.xComponent)
        setY(vectorF.yComponent)
    }

    fun setSize(i: Int, i2: Int) {
        setWidth(i)
        setHeight(i2)
    }

    fun setWidth(i: Int) = size.setWidth(i)

    fun setX(f: Float) = position.setX(f)

    fun setY(f: Float) = position.setY(f)
}
