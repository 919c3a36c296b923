/*
 * Shows a single image from a URL in a dialog, loaded with Glide with a placeholder, an error
 * image and center-inside scaling. Two flags, fullScreen (true by default) and showClose (false by
 * default), are read only in onCreate. Their setters therefore change nothing once the dialog has
 * been created. applySecureFlag works on the window directly, so it does not depend on onCreate.
 * It switches FLAG_SECURE on or off from a stored permission value and whether the sender id
 * equals the current user id.
 */
package com.telteto.vgame.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.binding.DialogImageFullBinding
import app.log.Logger
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.telteto.vgame.R
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UserPreferences

class ImageFullDialog(
    context: Context,
    private val imageUrl: String
) : Dialog(context, R.style.dialogFull) {
    private lateinit var binding: DialogImageFullBinding
    /**
     * Read only in onCreate, so the close button stays hidden unless setShowClose(true) is called
     * before the dialog is first shown.
     */
    private var showClose: Boolean = false
    /**
     * When false, the window keeps the size given by the dialogFull style instead of being
     * stretched to match the parent in both directions.
     */
    private var fullScreen: Boolean = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogImageFullBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Logger.log("ImageFullDialog : $imageUrl")
        Glide
            .with(binding.imageView)
            .load(imageUrl)
            .error(R.mipmap.geren_moren)
            .centerInside()
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(CenterInside()))
            .placeholder(R.mipmap.geren_moren)
            .into(binding.imageView)
        if (fullScreen) {
            // Set after setContentView, so the window is forced to fill the screen in both
            // directions whatever the layout's own size.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        if (showClose) {
            binding.imgClose.visibility = View.VISIBLE
            binding.imgClose.setOnClickListener(this::onCloseClick)
        } else {
            binding.imgClose.visibility = View.GONE
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    // Blocks screenshots unless allowed by permission or the image is the user's own
    fun applySecureFlag(senderId: String) {
        // Screenshots are allowed when the permission value is exactly "1" or the sender is the
        // current user; every other case sets FLAG_SECURE, which blocks screenshots and screen
        // recording of the window.
        if ((AppPreferences.getCpPermissionSs() == "1") || (senderId == UserPreferences.getUserId())) {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }
    fun setShowClose(show: Boolean) {
        showClose = show
    }
    fun setFullScreen(full: Boolean) {
        fullScreen = full
    }
}
