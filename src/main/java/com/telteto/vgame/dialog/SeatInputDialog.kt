/*
 * Shows a transparent window sized to the display, with a card in the middle where the user types
 * a number. The dialog serves either an owner, who sees the invite title, or a given seat role.
 * newInstance packs the role and owner flag into the arguments, and onViewCreated reads them to
 * set the title and keeps them for the confirm path. While the input has focus its length is
 * capped at 9; when focus leaves, for example after a tap on the root, the value is re-formatted
 * with separators. Confirm sends the separator-free value with a 0 appended to the listener that
 * matches the owner flag, then closes the dialog.
 */
package com.telteto.vgame.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import app.auth.AppConfig
import app.binding.RequestSeatDialogBinding
import app.log.Logger
import com.telteto.vgame.R

class SeatInputDialog : DialogFragment() {
    private val binding: RequestSeatDialogBinding by lazy { RequestSeatDialogBinding.inflate(layoutInflater) }
    /**
     * Called only when isOwner is true.
     */
    private var confirmSingleListener: OnSingleValueListener? = null
    /**
     * Called only when isOwner is false; it also receives the role read from the arguments.
     */
    private var confirmPairListener: OnValuePairListener? = null
    /**
     * Filled from the arguments in onViewCreated and stays empty when there are no arguments.
     */
    private var seatRole: String = ""
    private var isOwner: Boolean = false
    /**
     * Holds the watcher added on the last focus gain so the next gain can remove it rather than
     * stacking another one.
     */
    private var seatWatcher: TextWatcher? = null
    /**
     * The text written by the last focus-loss formatting, used to skip re-formatting text that has
     * not changed since.
     */
    private var lastFormatted: String? = null

    interface OnValuePairListener {
        fun onValuesSelected(seatNo: String, seatRole: String)
    }

    /**
     * Strips separators from the field text and appends "0" before reporting it.
     * Only one listener is called, chosen by isOwner. The dialog dismisses even when that listener
     * is unset.
     */
    private fun onConfirmClick(view: View) {
        if (isOwner) {
            // For example, field text 1,234 is reported as 12340.
            confirmSingleListener?.onValueSelected("${binding.seatInput.text.toString().replace(",", "")}0")
        } else if (confirmPairListener != null) {
            confirmPairListener!!.onValuesSelected(
                "${binding.seatInput.text.toString().replace(",", "")}0",
                seatRole = seatRole
            )
        }
        dismiss()
    }

    interface OnSingleValueListener {
        fun onValueSelected(selected: String)
    }

    fun setOnValuePairListener(listener: OnValuePairListener) {
        confirmPairListener = listener
    }

    fun setOnSingleValueListener(listener: OnSingleValueListener) {
        confirmSingleListener = listener
    }

    /**
     * Removes the last [chars] characters when the string is longer than 2
     */
    fun String.trimLastChars(chars: Int): String {
        Logger.log("return before remove 2 last : " + this + " | " + this.length)
        // Strings of length 0 to 2 are returned unchanged whatever chars is. For example,
        // "12345".trimLastChars(1) gives "1234", while "12".trimLastChars(1) gives "12".
        val result = if (this.isEmpty() || this.length <= 2) {
            this
        } else {
            this.substring(0, this.length - chars)
        }
        Logger.log("return remove 2 last : " + result + " | " + result.length)
        return result
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val metrics = DisplayMetrics()
        dialog?.window?.windowManager?.defaultDisplay?.getMetrics(metrics)
        // On a 1080 x 1920 display the card becomes 864 px wide (80%) and 672 px high (35%).
        val dialogHeight = (metrics.heightPixels * 35) / 100
        val overlayWidth = (metrics.widthPixels * 80) / 100

        dialog?.window?.apply {
            setGravity(Gravity.CENTER)
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val dec = decorView
            dec.setBackgroundColor(Color.TRANSPARENT)
            dec.minimumWidth = metrics.widthPixels
            val dWidth = metrics.widthPixels
            val dHeight = metrics.heightPixels
            // Replaces the wrap-content size set above with the full display width and height, so
            // the transparent window spans the screen around the card.
            dialog?.window?.setLayout(dWidth, dHeight)
            dec.setPadding(0, 0, 0, 0)
            dec.layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dec.invalidate()
        }

        // Set chiều cao cho cardMain
        val LP = binding.cardView.layoutParams
        LP.width = overlayWidth
        LP.height = dialogHeight
        binding.cardView.requestLayout()

        // Hiển thị tiêu đề
        this.arguments?.let {
            Logger.log("OnViewCreated $it")
            // A missing seatRole key gives the text "null" through toString.
            seatRole = it.getString("seatRole").toString()
            // A missing key reads as false, so the dialog then takes the non-owner path.
            isOwner = it.getBoolean("isOwner")
            if (isOwner) {
                binding.titleView.text = getString(R.string.text_invite_game_live)
            } else {
                binding.titleView.text = getString(R.string.text_seat_no, seatRole)
            }
        }

        // Đóng Dialog khi click vùng trống
        binding.topFrame.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                Logger.log("frameTop $v")
                dismiss()
                return false
            }
        })

        // Only logs and does not consume the touch.
        binding.cardView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                Logger.log("cardMain $v")
                return false
            }
        })

        binding.bottomFrame.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                Logger.log("frameBottom $v")
                dismiss()
                return false
            }
        })
        binding.requestButton.setOnClickListener {
            onConfirmClick(it)
        }

        // A touch-down anywhere on the root clears focus from the input and hides the keyboard.
        // Losing focus runs the formatting branch of the focus listener below.
        binding.root.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    binding.seatInput.clearFocus()
                    val ime = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    ime.hideSoftInputFromWindow(binding.seatInput.windowToken, 0)
                }
                return false
            }
        })

        // Limit the length while editing; reformat the value when focus leaves
        binding.seatInput.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    val edit = v as EditText
                    edit.filters = arrayOf(InputFilter.LengthFilter(9))
                    var typed = ""
                    // Removing the previous watcher keeps only one watcher on the field across
                    // repeated focus changes.
                    seatWatcher?.let { edit.removeTextChangedListener(it) }
                    edit.addTextChangedListener(
                        object : TextWatcher {
                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                                Logger.log("beforeTextChanged Typing $s")
                                typed = s.toString().replace(",", "")
                            }

                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                Logger.log("onTextChanged Typing $s")
                            }

                            override fun afterTextChanged(s: Editable?) {}
                        }.also { seatWatcher = it }
                    )
                    Logger.log("testlength ${edit.text.length}")

                    // Posted so that the cursor moves to the end after the current focus change
                    // has been handled.
                    edit.post(
                        object : Runnable {
                            override fun run() {
                                edit.setSelection(edit.text.length)
                            }
                        }
                    )
                } else {
                    val edit = v as EditText
                    // Empty text, and text equal to the last formatted result, are left alone. So
                    // focusing and leaving without edits does not append digits again.
                    if (edit.text.length != 0 && edit.text.toString() != lastFormatted) {
                        // The limit is raised before setText so the formatted text, which can be
                        // longer than the 9 characters allowed while typing, is not cut by the
                        // filter.
                        edit.filters = arrayOf(InputFilter.LengthFilter(15))
                        // Appends 00 to the current text, formats it with
                        // AppConfig.formatLargeDecimalString, then drops one trailing character
                        // with trimLastChars.
                        edit.setText(AppConfig.formatLargeDecimalString("${edit.text}${"00".replace(",", "")}").trimLastChars(1))
                        // Stored so the next focus loss can tell whether the user changed
                        // anything.
                        lastFormatted = edit.text.toString()
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(seatRole: String, isOwner: Boolean): SeatInputDialog {
            Logger.log("newInstance of fm list new supporter $seatRole")
            val fm = SeatInputDialog()
            val bundle = Bundle()
            bundle.putString("seatRole", seatRole)
            bundle.putBoolean("isOwner", isOwner)
            fm.arguments = bundle
            return fm
        }
    }
}
