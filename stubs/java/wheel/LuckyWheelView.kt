/*
 * Draws the sections as equal slices from the top running clockwise, each filled with its first
 * background colour and labelled with its name; rotate() decelerates the view's rotation to an
 * angle that adds turnsPerSecond × seconds whole turns (at least one; NORMAL over 3000 ms gives 6)
 * and brings the target section's middle to the top, then passes that section to the listener.
 */
package wheel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import rotation.RotateSpeed

/**
 * Stand-in for the lucky-wheel library's wheel view (library not served by Maven Central): keeps the
 * sections and styling it is given, draws each section in its colour with its name, and rotate() turns the view to the target section, then reports it.
 */
class LuckyWheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var items: List<WheelItem> = emptyList()
    private var target = 0
    private var rotateTime = 3000L
    private var speed = RotateSpeed.NORMAL
    private var listener: ((WheelItem) -> Unit)? = null
    private var backgroundCircle = true
    private var separatorEnabled = false
    private var separatorColor = IntArray(0)
    private var strokeThickness = 0f
    private var strokeColor = IntArray(0)
    private var centerTextColor = IntArray(0)

    fun setWheelData(data: List<WheelItem>) { items = data; invalidate() }
    fun setTarget(index: Int) { target = index }
    fun setRotateTime(millis: Long) { rotateTime = millis }
    fun setRotateSpeed(rotateSpeed: RotateSpeed) { speed = rotateSpeed }
    fun setRotationCompleteListener(l: (WheelItem) -> Unit) { listener = l }
    fun setBackgroundCircleEnabled(enabled: Boolean) { backgroundCircle = enabled }
    fun setItemSeparatorEnabled(enabled: Boolean) { separatorEnabled = enabled }
    fun setWheelItemSeparatorColor(colors: IntArray) { separatorColor = colors }
    fun setWheelStrokeThickness(thickness: Float) { strokeThickness = thickness }
    fun setWheelStrokeColor(colors: IntArray) { strokeColor = colors }
    fun setWheelCenterTextColor(colors: IntArray) { centerTextColor = colors }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        if (items.isEmpty()) return
        val cx = width / 2f
        val cy = height / 2f
        val r = minOf(cx, cy) - strokeThickness
        val section = 360f / items.size
        val oval = RectF(cx - r, cy - r, cx + r, cy + r)
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = 14 * resources.displayMetrics.scaledDensity
        // section i starts at the top and runs clockwise, as rotate() expects
        items.forEachIndexed { i, item ->
            val start = -90f + i * section
            paint.style = Paint.Style.FILL
            paint.color = item.backgroundColor.firstOrNull() ?: 0xFFFFFFFF.toInt()
            canvas.drawArc(oval, start, section, true, paint)
            if (separatorEnabled && separatorColor.isNotEmpty()) {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = 2f
                paint.color = separatorColor[0]
                canvas.drawArc(oval, start, section, true, paint)
            }
            paint.style = Paint.Style.FILL
            paint.color = item.textColor.firstOrNull() ?: 0xFF000000.toInt()
            canvas.save()
            canvas.rotate(start + section / 2 + 90f, cx, cy)
            canvas.drawText(item.name, cx, cy - r * 0.62f, paint)
            canvas.restore()
        }
        if (strokeThickness > 0 && strokeColor.isNotEmpty()) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeThickness
            paint.color = strokeColor[0]
            canvas.drawCircle(cx, cy, r + strokeThickness / 2, paint)
        }
    }

    fun rotate() {
        if (items.isEmpty()) return
        val section = 360f / items.size
        val turns = (speed.turnsPerSecond * rotateTime / 1000f).toInt().coerceAtLeast(1)
        val end = rotation - rotation % 360f + 360f * turns + (360f - target * section - section / 2)
        animate().rotation(end).setDuration(rotateTime).setInterpolator(DecelerateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    listener?.invoke(items[target])
                }
            }).start()
    }
}
