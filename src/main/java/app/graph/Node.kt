/*
 * A graph node holding an arbitrary payload plus a mutable position vector and size. It exposes
 * coordinates and dimensions as read-only properties and routes every setter to the underlying
 * VectorF or Size2.
 */
package app.graph

import app.geometry.Size2
import app.geometry.VectorF

/**
 * As a data class, its equality and hashCode use only data, not position or size.
 */
data class Node(var data: Any) {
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

    fun setHeight(height: Int) = size.setHeight(height)

    fun setPosition(x: Float, y: Float) {
        setX(x)
        setY(y)
    }

    fun setPositionFrom(vectorF: VectorF) {
        setX(vectorF.xComponent)
        setY(vectorF.yComponent)
    }

    fun setSize(width: Int, height: Int) {
        setWidth(width)
        setHeight(height)
    }

    fun setWidth(width: Int) = size.setWidth(width)

    fun setX(x: Float) = position.setX(x)

    fun setY(y: Float) = position.setY(y)
}
