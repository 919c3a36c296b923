/*
 * A DialogFragment whose mode chooses between an editable price field (OFFER) and a read-only
 * price prompt (CONFIRM); both modes report through PriceListener. The listener receives the
 * dialog itself and decides whether to dismiss it. The host pushes message, status text, new-price
 * flag and waiting state through setters that store the value and then call render. Calls made
 * before the view exists are therefore drawn when onViewCreated renders, and calls made after
 * onDestroyView are kept but not drawn.
 */
package com.telteto.vgame.dialog

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.DialogOfferCallPriceBinding
import com.telteto.vgame.R

/**
 * Price dialog of a call. In OFFER mode the VJ types a new price per minute; in CONFIRM mode the
 * user accepts or rejects the price the VJ offered.
 */
class CallDialog(private val mode: Mode, private val listener: PriceListener) : DialogFragment() {

    enum class Mode { OFFER, CONFIRM }

    interface PriceListener {
        fun onClickCancel(dialog: CallDialog)
        fun onClickConfirm(dialog: CallDialog, price: String?)
    }

    interface OfferListener : PriceListener

    private var binding: DialogOfferCallPriceBinding? = null
    private var message: String? = null
    private var statusText: String? = null
    private var hasNewPrice = false
    private var waiting = false

    override fun getTheme(): Int = R.style.dialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogOfferCallPriceBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        val offer = mode == Mode.OFFER
        b.inputNumberFrame.visibility = if (offer) View.VISIBLE else View.GONE
        b.inputNumber.inputType = InputType.TYPE_CLASS_NUMBER
        b.titleText.setText(if (offer) R.string.text_end_call_answer else R.string.text_price)
        b.cancelButtonText.setOnClickListener { listener.onClickCancel(this) }
        b.okButtonText.setOnClickListener {
            // Only OFFER passes a price: the trimmed input, or null when it is blank, so "  25 "
            // gives "25" and "   " gives null; CONFIRM always passes null.
            val price = if (offer) b.inputNumber.text?.toString()?.trim()?.takeIf { it.isNotEmpty() } else null
            listener.onClickConfirm(this, price)
        }
        render()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that render and the setters draw nothing until a new view is inflated.
        binding = null
    }

    fun setMessage(message: String?) {
        this.message = message
        render()
    }

    fun setStatusText(text: String?) {
        statusText = text
        render()
    }

    fun setHasNewPrice(has: Boolean) {
        hasNewPrice = has
        render()
    }

    /** While waiting the buttons and the input give way to progress bars. */
    fun setWaiting(waiting: Boolean) {
        this.waiting = waiting
        render()
    }

    private fun render() {
        val b = binding ?: return
        // statusText wins over message when both are set; with neither, the content is empty.
        b.contentText.text = statusText ?: message.orEmpty()
        b.noteText.visibility = if (hasNewPrice) View.VISIBLE else View.GONE
        b.noteText.setText(R.string.text_waiting_from_your_interlocutor)
        b.buttonLayout.visibility = if (waiting) View.GONE else View.VISIBLE
        b.buttonProgress.visibility = if (waiting) View.VISIBLE else View.GONE
        b.titleAndContentProgress.visibility = if (waiting) View.VISIBLE else View.GONE
        b.inputNumber.isEnabled = !waiting
    }
}
