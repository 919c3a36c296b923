/*
 * Holds the summary items and listener set by the caller, shows the items once the view exists,
 * and on confirm swaps the buttons for a progress bar before calling onApply. The caller then
 * reports the outcome through updateApply: success dismisses, and a refusal restores the buttons
 * and shows the message. binding is non-null only between onCreateView and onDestroyView, so
 * outside that span setItems only stores the items and updateApply does nothing.
 */
package com.telteto.vgame.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.DialogVoiceSettingApplyBinding
import com.telteto.vgame.R

/**
 * Lists the room settings a voice-room change will apply and asks the host to confirm; the result
 * of the apply arrives later through updateApply.
 */
class VoiceSettingApplyDialog : DialogFragment() {

    fun interface OnApplyListener {
        fun onApply()
    }

    private var binding: DialogVoiceSettingApplyBinding? = null
    private var items: List<String> = emptyList()
    private var onApplyListener: OnApplyListener? = null

    /**
     * Stored for onCreateView; if the view already exists, the summary also updates at once.
     */
    fun setItems(items: List<String>) {
        this.items = items
        binding?.tvApplySummary?.text = items.joinToString("\n")
    }

    fun setOnApplyListener(listener: OnApplyListener) {
        onApplyListener = listener
    }

    /** The server's answer for this room: applied closes the dialog, a refusal shows why. */
    fun updateApply(userId: String?, isApply: Boolean, message: String?) {
        // Before the view exists or after it is destroyed, the answer is dropped, a success
        // included.
        val b = binding ?: return
        if (isApply) {
            // Allows the dismiss even when the host has already saved its state.
            dismissAllowingStateLoss()
            return
        }
        b.progressApply.visibility = View.GONE
        b.layoutApplyButtons.visibility = View.VISIBLE
        b.tvApplyStatus.visibility = View.VISIBLE
        b.tvApplyStatus.text = message
    }

    override fun getTheme(): Int = R.style.dialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = DialogVoiceSettingApplyBinding.inflate(inflater, container, false)
        binding = b
        b.tvApplySummary.text = items.joinToString("\n")
        b.tvApplyStatus.visibility = View.GONE
        b.progressApply.visibility = View.GONE
        b.btnApplyCancel.setOnClickListener { dismiss() }
        b.btnApplyConfirm.setOnClickListener {
            // Hiding the buttons during the wait means a second confirm cannot be sent until
            // updateApply brings them back.
            b.layoutApplyButtons.visibility = View.GONE
            b.progressApply.visibility = View.VISIBLE
            b.tvApplyStatus.visibility = View.GONE
            onApplyListener?.onApply()
        }
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released with the view, so later setItems or updateApply calls skip the UI.
        binding = null
    }
}
