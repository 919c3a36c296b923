package app.live.announce

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * A one-shot burst: sparks fly out from the centre and fade, then the finish action runs (the red
 * packet dialog removes the view there).
 */
class BurstView(context: Context) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(255, 200, 60) }
    private var progress = 0f
    private var onFinished: (() -> Unit)? = null

    fun setOnFinished(action: () -> Unit) {
        onFinished = action
    }

    fun play() {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 600L
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onFinished?.invoke()
                }
            })
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val reach = min(cx, cy) * progress
        paint.alpha = ((1f - progress) * 255).toInt()
        for (i in 0 until SPARKS) {
            val angle = Math.PI * 2 * i / SPARKS
            canvas.drawCircle(cx + (cos(angle) * reach).toFloat(), cy + (sin(angle) * reach).toFloat(), 6f * (1f - progress) + 2f, paint)
        }
    }

    private companion object {
        const val SPARKS = 12
    }
}
