/*
 * Shows a centered reward message, for either a Jr amount or an mToken amount, with a confirm
 * button that closes the dialog. The binding is created in onCreate, which Dialog runs on the
 * first show(). showJrReward and showTokenReward must therefore be called after show(), or the
 * lateinit access throws. Each of those methods shows one text view and hides the other.
 */
package com.telteto.vgame.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.telteto.vgame.R
import app.binding.DialogJrMtokenBinding

class RewardDialog(context: Context) : Dialog(context, R.style.dialog) {
    /**
     * This is assigned in onCreate, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogJrMtokenBinding

    fun showJrReward(value: String) {
        binding.tvJr.visibility = View.VISIBLE
        // The value is inserted into a format string resource, so the surrounding wording comes
        // from resources and not from the caller.
        binding.tvJr.text = context.getString(R.string.text_jr_reward, value)
        binding.tvMToken.visibility = View.GONE
    }

    fun showTokenReward(value: String?) {
        binding.tvJr.visibility = View.GONE
        // A null or empty value hides both texts, which leaves only the confirm button showing.
        if (value.isNullOrEmpty()) {
            binding.tvMToken.visibility = View.GONE
        } else {
            binding.tvMToken.visibility = View.VISIBLE
            binding.tvMToken.text = context.getString(R.string.text_mToken_reward, value)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)

        binding = DialogJrMtokenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The metrics are filled only when both the window and its window manager exist. Otherwise
        // widthPixels and heightPixels keep their zero defaults.
        val displayMetrics = DisplayMetrics()
        val windowHandle = window
        if (windowHandle != null) {
            val wm = windowHandle.windowManager
            wm?.defaultDisplay?.getMetrics(displayMetrics)
        }

        if (windowHandle != null) {
            windowHandle.setGravity(Gravity.CENTER)

            // This WRAP_CONTENT size is replaced a few lines later, where the window is set to the
            // measured screen size.
            windowHandle.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            val root = windowHandle.decorView
            root.setBackgroundColor(Color.TRANSPARENT)
            // For example, on a display 1080 pixels wide, the decor view is kept at least 1080
            // pixels wide.
            root.minimumWidth = displayMetrics.widthPixels

            // Stretch the dialog window over the whole screen
            windowHandle.setLayout(
                displayMetrics.widthPixels,
                displayMetrics.heightPixels
            )

            root.setPadding(0, 0, 0, 0)
            // This replaces the decor view's layout params with RelativeLayout params of
            // WRAP_CONTENT in both directions.
            root.layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            root.invalidate()
        }

        // The confirm button only dismisses the dialog. Because the dialog is cancelable, the back
        // key also closes it.
        binding.btnConfirm.setOnClickListener { dismiss() }
    }
}
