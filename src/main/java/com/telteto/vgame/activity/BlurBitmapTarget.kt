/*
 * Takes a bitmap loaded by Glide, blurs it through BlurUtils with fixed arguments, and shows the
 * result in the activity's bgBlur view.
 */
package com.telteto.vgame.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import util.BlurUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class BlurBitmapTarget(private val activity: VideoServiceActivity) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val blurredBitmap = BlurUtils.blur(resource, 4f, 50)
        activity.binding.bgBlur.setImageBitmap(blurredBitmap)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
