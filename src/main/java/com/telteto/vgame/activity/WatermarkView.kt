/*
 * Draws a tiled text watermark across the view. setTextWaterMark stores the text and invalidates
 * the view. onDraw rotates the canvas by -45 degrees about the point at width/1.3, height/1.3,
 * repeats the text in a grid and then restores the canvas.
 */
package com.telteto.vgame.activity

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.telteto.vgame.R

class WatermarkView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private var watermarkText = ""
    private val textPaint = Paint().apply {
        color = context.getColor(R.color.a99fac)
        textSize = 50f
        // Setting alpha after color replaces the colour's own alpha with 100 out of 255.
        alpha = 100
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Width/height dynamic
        val w = width * 2
        val h = height
        // Rotate
        val rotationAngle = -45f // 45 degrees
        // Get position
        val rotationX = width / 1.3
        val rotationY = height / 1.3
        canvas.apply {
            // The save here pairs with the restore after the loops, so the rotation doesn't carry
            // over to later drawing on this canvas.
            save()
            rotate(rotationAngle, rotationX.toFloat(), rotationY.toFloat())
        }
        val textPaint = this.textPaint
        // Text
        val text = watermarkText
        val textWidth = textPaint.measureText(text)
        // text width
        val textHeight = (textPaint.fontMetrics.bottom - textPaint.fontMetrics.top).toInt()  // Text height
        val verticalSpacing = 50 // Spacing
        // Rows step by the text height plus 50; if the font metrics give 60 px, rows fall at y =
        // 0, 110, 220 and so on up to the height, each y being a text baseline.
        for (y in 0..h step (textHeight + verticalSpacing)) {
            // Columns step by the text width plus 100 across twice the view's width; an empty text
            // measures 0, so columns fall every 100 px.
            for (x in 0..w step (textWidth.toInt() + 100)) {
                canvas.drawText(text, x.toFloat(), y.toFloat(), textPaint) // Drawing
            }
        }
        canvas.restore()
    }

    fun setTextWaterMark(msg: String) {
        watermarkText = msg
        invalidate()
    }
}
