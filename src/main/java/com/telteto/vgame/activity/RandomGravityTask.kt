/*
 * Once a WebP animation reaches frame 110, moves the app icon to one of five edge positions chosen
 * at random. The frame check runs on the timer thread, while the gravity change and its
 * application run on the UI thread. The same params object is reused, so only its gravity changes
 * between moves.
 */
package com.telteto.vgame.activity

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.FrameLayout
import app.binding.VideoActivityBinding
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import java.util.Random
import java.util.TimerTask

internal class RandomGravityTask(private val drawable: Drawable, private val random: Random, private val params: FrameLayout.LayoutParams, private val activity: VideoServiceActivity) : TimerTask() {
    override fun run() {
        // The cast throws if the drawable is not a WebpDrawable.
        val webpDrawable = drawable as WebpDrawable
        // Move the icon to a random edge position once the animation reaches frame 110
        if (webpDrawable.getFrameIndex() >= 110) {
            // nextInt(5) yields 0 to 4, one per branch. For example, 3 places the icon at the
            // middle of the end edge. Every run at or past that frame picks again, so the icon can
            // move on each timer period.
            val num = random.nextInt(5)
            activity.runOnUiThread(Runnable {
                if (num == 0) {
                    params.gravity = Gravity.START or Gravity.TOP
                } else if (num == 1) {
                    params.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                } else if (num == 2) {
                    params.gravity = Gravity.START or Gravity.BOTTOM
                } else if (num == 3) {
                    params.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                } else if (num == 4) {
                    params.gravity = Gravity.END or Gravity.BOTTOM
                }
                // The params are changed and applied on the UI thread; setting
                // them again makes the view lay out anew.
                applyLayoutParams(activity, params)
            })
        }
    }

    companion object {
        /**
         * Assigning the params to the icon's view makes it lay out with the new gravity.
         */
        fun applyLayoutParams(activity: VideoServiceActivity, params: FrameLayout.LayoutParams?) {
            val binding = activity.binding as VideoActivityBinding
            binding.LiimgIconApp.layoutParams = params
        }
    }
}
