/*
 * Shows a dialog where the user edits a chat level in a text field, with the minimum and maximum
 * shown as labels. The confirm button passes the raw field text to the listener, and the cancel
 * button closes the dialog.
 */
package com.telteto.vgame.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.telteto.vgame.R
import com.telteto.vgame.base.BaseView
import app.binding.DialogLevelChatBinding

class ChatLevelDialog(context: Context) : Dialog(context, R.style.dialogNew), BaseView {

    private val binding: DialogLevelChatBinding =
        DialogLevelChatBinding.inflate(LayoutInflater.from(context))

    private var listener: OnLevelConfirmedListener? = null

    interface OnLevelConfirmedListener {
        fun onLevelConfirmed(level: String)
    }

    private fun onConfirmClick(view: View) {
        // The text is passed unparsed and unchecked against the bounds. The dialog stays open
        // after confirm, so closing it is left to the listener.
        listener?.onLevelConfirmed(binding.edtLevelChat.text.toString())
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    fun setListener(listener: OnLevelConfirmedListener) {
        this.listener = listener
    }

    /**
     * The binding is inflated in the constructor, so this works before show(). The min and max
     * values are inserted into formatted string resources.
     */
    fun setLevelInfo(levelChat: String, max: String, min: String) {
        binding.edtLevelChat.setText(levelChat)
        binding.levelMin.text = context.getString(R.string.text_chat_vj_level_min, min.toString())
        binding.levelMax.text = context.getString(R.string.text_chat_vj_level_max, max.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The click listeners are attached here, after the content view is set.
        setContentView(binding.root)

        binding.edtLevelChat.setBackgroundResource(R.drawable.dotted_line_pink)
        binding.commitChat.setBackgroundResource(R.drawable.bg_btn_call_red)

        binding.commitChat.setOnClickListener { onConfirmClick(it) }
        binding.btnCancel.setOnClickListener { onCancelClick(it) }
    }

    // ── BaseView ─────────────────────────────────────────────────────────────

    override fun <B> onSuccess(message: String?, data: B) {}
    /**
     * Every BaseView callback is an empty body, so presenter results have no effect on this
     * dialog.
     */
    override fun <B> onFailed(message: String?, type: String?, data: B) {}
    override fun showLoading() {}
    override fun hideLoading() {}
}
