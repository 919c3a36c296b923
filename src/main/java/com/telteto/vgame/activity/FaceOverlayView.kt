/*
 * Draws a thick rounded border around the whole view, green when a face is marked inside and red
 * otherwise. The flag is set from outside through setFaceInside and read back with isFaceInside.
 * onDraw picks the color from the flag each time it runs, overriding the accent color the paint
 * starts with.
 */
package com.telteto.vgame.activity

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.telteto.vgame.R

class FaceOverlayView(
    context: Context, attrs: AttributeSet?
) : View(context, attrs) {

    private val paint = Paint().apply {
        color = context.getColor(R.color.colorAccent)
        style = Paint.Style.STROKE
        strokeWidth = 20f
        isAntiAlias = true
    }

    var faceBounds: Rect? = null
    private var faceInside = false
    var mOffsetX = 0f
    var mOffsetY = 0f
    var mScale = 1f
    var cornerRadius = 20f // bán kính bo góc


    fun isFaceInside(): Boolean {
        return faceInside
    }

    /**
     * Setting the flag does not call invalidate, so the color changes only on the next redraw.
     */
    fun setFaceInside(faceInside: Boolean) {
        this.faceInside = faceInside
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = if (faceInside) Color.GREEN else Color.RED
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)

    }



}
