/*
 * Lets the user view and change per-call prices for voice, video and label calls, switch each kind
 * on or off, and set an availability state and time window. Everything starts from
 * /Userinfo/list_call_time, whose reply runs applyVoiceData, applyCallType, applyCallLabel and
 * applyVdoData in that order; each price commit, type toggle or time change sends a request whose
 * reply reloads that list. Prices sit in each field's hint with their last two characters dropped;
 * typed text moves into the hint when focus leaves, and the commit buttons read hints back, append
 * "00" and send them through commitCallTimeAction. A successful voice commit sets syncLabelPrice,
 * which the next applyCallLabel consumes.
 */
package com.telteto.vgame.activity

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.google.gson.JsonArray
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.EditMoneyCallBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.CallTypeDialog
import com.telteto.vgame.dialog.GiftNumberPickerFragment
import com.telteto.vgame.dialog.StateTimeDialog
import androidx.core.content.res.ResourcesCompat
import app.auth.AppConfig
import app.binding.ActivityEditGoldBinding
import app.binding.EditCallLabelBinding
import app.binding.LayoutEditCallLabelBinding
import app.log.LogFiles
import app.log.Logger
import app.util.ParamsBuilder
import app.util.UserDisplayUtils

/**
 * Screen for editing the prices of voice, video and label calls.
 */
class EditGoldActivity : MvpActivity<ActivityEditGoldBinding>(), View.OnClickListener {

    /**
     * Multiplier for the suggested label price: each whole hundred of the voice price adds this
     * many coins, so 1000 adds 10 * 10 = 100.
     */
    private val adviceMultiplier = 10
    /**
     * Current availability window in the same form as the "00:00" and "23:59" values setStateRange
     * compares against; passed to StateTimeDialog as its starting values.
     */
    private var stateStart = ""
    private var stateEnd = ""
    // "1" video, "2" voice, "3" label
    private var commitType = ""
    /**
     * Guards the call-type confirmation in onClick: set there, and cleared by any editCallTime
     * reply, a failed editCallTime request, or a label commit rejected inside
     * commitCallTimeAction.
     */
    private var saving = false
    /**
     * Availability state code sent by sendUserState; refreshDataStatus treats "1" as on, and its
     * switch writes either "1" or "3".
     */
    private var dataStatus = ""
    /**
     * Last label price string in "g1|g2|g3|g4" form, filled from server data in applyCallLabel or
     * from a label commit that reached the request; the call-type confirmation re-sends it.
     */
    private var callTimeValue = ""
    /**
     * Layout type last passed to applyCallType, sent as type_call_label with every price commit
     * and given to CallTypeDialog as the current choice.
     */
    private var callTypeLabel = ""
    // Set after a voice price commit; the next label refresh re-sends the suggested label prices.
    private var syncLabelPrice = false
    /**
     * Last label data from the server, kept so the call-type confirmation can re-apply hints to
     * freshly inflated inputs.
     */
    private var dataLabel: EditMoneyCallBean.Data.DataLabel? = null
    /**
     * Allowed label price range as integer strings; commitCallTimeAction calls toInt on both for
     * every label part it checks.
     */
    private var labelMinTime = ""
    private var labelMaxTime = ""
    /**
     * Server label prices as integer strings; each is the oldData fallback for its input's focus
     * handler and the baseline commitCallBox compares against.
     */
    private var labelGold1 = ""
    private var labelGold2 = ""
    private var labelGold3 = ""
    private var labelGold4 = ""
    /**
     * True when a window other than the full day is set; while true the availability switch undoes
     * a toggle with a toast.
     */
    private var timeRangeSet = false

    // --- dynamic credited-container fields (whichever layout is inflated) ---
    private var chargeView1: TextView? = null
    private var chargeView2: TextView? = null
    private var chargeView3: TextView? = null
    private var chargeView4: TextView? = null
    /**
     * Label price inputs, paired by number with the chargeView labels; null until the first
     * applyCallType, and replaced on each later call, so references taken earlier point at views
     * no longer in the container.
     */
    private var chargeInput1: EditText? = null
    private var chargeInput2: EditText? = null
    private var chargeInput3: EditText? = null
    private var chargeInput4: EditText? = null

    // --- video section ---
    private var vdoMinTime = ""
    private var vdoMaxTime = ""
    /**
     * Server video prices: vdoUserGold keeps the Double's own string form, while the flat price
     * and flat minute go through toInt first.
     */
    private var vdoUserGold = ""
    private var vdoGoldFlat = ""
    private var vdoFlatMinute = ""
    /**
     * Picker entries built by applyVdoData, each a minute value followed by the localized minute
     * word; cleared on every refresh so reloads do not duplicate entries.
     */
    private val vdoMinuteOptions = ArrayList<String>()

    // --- voice section ---
    private var voiceMinTime = ""
    private var voiceMaxTime = ""
    /**
     * Voice prices as integer strings; voiceUserGold also drives the suggested label price in
     * applyCallLabel, and voiceMaxTime caps that suggestion.
     */
    private var voiceUserGold = ""
    private var voiceGoldFlat = ""
    private var voiceFlatMinute = ""
    /**
     * Picker entries for the voice flat minute, rebuilt by applyVoiceData on every refresh.
     */
    private val voiceMinuteOptions = ArrayList<String>()

    /**
     * Supplies the root binding that the rest of the class reads through binding.
     */
    override fun getViewBinding(): ActivityEditGoldBinding {
        return ActivityEditGoldBinding.inflate(layoutInflater)
    }

    /**
     * Drops the last count characters so a price shows without its last two digits; text of two
     * characters or fewer comes back unchanged whatever count is. Example: "1,500" with count 2
     * gives "1,5", and the commit paths append "00" to get "1,500", then strip the comma to send
     * 1500.
     */
    fun trimLastChars(s: String, count: Int): String {
        Logger.debug("return before remove 2 last : $s")
        val result = if (s.isEmpty() || s.length <= 2) s else s.substring(0, s.length - count)
        Logger.debug("return remove 2 last : $result")
        return result
    }

    /**
     * Opens the time-window picker seeded with the current window; the chosen pair goes straight
     * to the server, and the reply's reload calls setStateRange, so the label changes only after
     * the server accepts it.
     */
    fun showStateTimeDialog() {
        val dialog = StateTimeDialog.newInstance(stateStart, stateEnd)
        dialog.setListener(object : StateTimeDialog.OnTimeSelectedListener {
            override fun onTimeSelected(startTime: String, endTime: String) {
                requestStateTime(startTime, endTime)
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    /**
     * Wires the four voice and video price fields at startup, before any data arrives; these
     * lambdas read the fields when focus changes. applyVoiceData and applyVdoData later replace
     * the focus listeners through bindEditFocus.
     */
    fun bindFocusListeners() {
        binding.conTimeCall.setOnClickListener { showStateTimeDialog() }

        // The listeners read the current values when focus changes.
        binding.etGetCallSoundAllIn.setOnFocusChangeListener { v: View, h: Boolean ->
            handleEditFocus(v as EditText, binding.tvZeroSoundAllIn, h, voiceMinTime, voiceMaxTime, voiceGoldFlat)
        }
        bindBackspaceKey(binding.etGetCallSoundAllIn)
        binding.etGetCallSoundAllInMore.setOnFocusChangeListener { v: View, h: Boolean ->
            handleEditFocus(v as EditText, binding.tvZeroSoundAllInMore, h, voiceMinTime, voiceMaxTime, voiceUserGold)
        }
        bindBackspaceKey(binding.etGetCallSoundAllInMore)
        binding.etVdoCallAllIn.setOnFocusChangeListener { v: View, h: Boolean ->
            handleEditFocus(v as EditText, binding.tvZeroVdoCallAllIn, h, vdoMinTime, vdoMaxTime, vdoGoldFlat)
        }
        bindBackspaceKey(binding.etVdoCallAllIn)
        binding.etVdoCallAllInMore.setOnFocusChangeListener { v: View, h: Boolean ->
            handleEditFocus(v as EditText, binding.tvZeroVdoCallAllInMore, h, vdoMinTime, vdoMaxTime, vdoUserGold)
        }
        bindBackspaceKey(binding.etVdoCallAllInMore)
    }

    /**
     * Type "2" inflates EditCallLabelBinding with the horizontal icon; any other value inflates
     * LayoutEditCallLabelBinding with the vertical icon. Both layouts expose the same view names,
     * so the shared fields are repointed the same way, and the container is emptied first so only
     * one layout is present.
     */
    fun applyCallType(type: String) {
        callTypeLabel = type
        val isSimple = type == "2"
        if (isSimple) {
            val ui = EditCallLabelBinding.inflate(layoutInflater)
            binding.flEditCallLabel.removeAllViews()
            binding.flEditCallLabel.addView(ui.root)
            chargeView1 = ui.tvZeroTopLeft
            chargeView2 = ui.tvZeroTopRight
            chargeView3 = ui.tvZeroBottomLeft
            chargeView4 = ui.tvZeroBottomRight
            chargeInput1 = ui.etBoxTopLeft
            chargeInput2 = ui.etBoxTopRight
            chargeInput3 = ui.etBoxBottomLeft
            chargeInput4 = ui.etBoxBottomRight
            ui.tvTextTopLeft.text = getString(R.string.text_call_charge_per_puzzle, "1")
            ui.tvTextTopRight.text = getString(R.string.text_call_charge_per_puzzle, "2")
            ui.tvTextBottomLeft.text = getString(R.string.text_call_charge_per_puzzle, "3")
            ui.tvTextBottomRight.text = getString(R.string.text_call_charge_per_puzzle, "4")
            binding.imgTypeCall.setImageResource(R.mipmap.btn_edit_gold_horizontal_selected)
        } else {
            val ui = LayoutEditCallLabelBinding.inflate(layoutInflater)
            binding.flEditCallLabel.removeAllViews()
            binding.flEditCallLabel.addView(ui.root)
            chargeView1 = ui.tvZeroTopLeft
            chargeView2 = ui.tvZeroTopRight
            chargeView3 = ui.tvZeroBottomLeft
            chargeView4 = ui.tvZeroBottomRight
            chargeInput1 = ui.etBoxTopLeft
            chargeInput2 = ui.etBoxTopRight
            chargeInput3 = ui.etBoxBottomLeft
            chargeInput4 = ui.etBoxBottomRight
            ui.tvTextTopLeft.text = getString(R.string.text_call_charge_per_puzzle, "1")
            ui.tvTextTopRight.text = getString(R.string.text_call_charge_per_puzzle, "2")
            ui.tvTextBottomLeft.text = getString(R.string.text_call_charge_per_puzzle, "3")
            ui.tvTextBottomRight.text = getString(R.string.text_call_charge_per_puzzle, "4")
            binding.imgTypeCall.setImageResource(R.mipmap.btn_edit_gold_vertical_selected)
        }

        // These listeners read labelMinTime, labelMaxTime and the labelGold fields at focus time,
        // so values set by a later applyCallLabel take effect; chargeView!! holds because the
        // branch above just assigned it.
        chargeInput1?.setOnFocusChangeListener { vi: View, h: Boolean ->
            handleEditFocus(vi as EditText, chargeView1!!, h, labelMinTime, labelMaxTime, labelGold1)
        }
        chargeInput1?.let { bindBackspaceKey(it) }
        chargeInput2?.setOnFocusChangeListener { vi: View, h: Boolean ->
            handleEditFocus(vi as EditText, chargeView2!!, h, labelMinTime, labelMaxTime, labelGold2)
        }
        chargeInput2?.let { bindBackspaceKey(it) }
        chargeInput3?.setOnFocusChangeListener { vi: View, h: Boolean ->
            handleEditFocus(vi as EditText, chargeView3!!, h, labelMinTime, labelMaxTime, labelGold3)
        }
        chargeInput3?.let { bindBackspaceKey(it) }
        chargeInput4?.setOnFocusChangeListener { vi: View, h: Boolean ->
            handleEditFocus(vi as EditText, chargeView4!!, h, labelMinTime, labelMaxTime, labelGold4)
        }
        chargeInput4?.let { bindBackspaceKey(it) }
    }

    /**
     * Strips commas, appends "00", formats, strips commas again, multiplies by five and formats
     * the product. toInt throws NumberFormatException when the formatted text is not a plain
     * integer once commas are gone; its only caller here sits inside a try that logs the result.
     */
    fun calcFlatFiveTimes(baseFlat: String): String {
        val formatted = AppConfig.formatDecimalString(baseFlat.replace(",", "") + "00")
        Logger.debug("setOnForcusChange editText.toString() try $formatted")
        Logger.debug("setOnForcusChange editText.toString() try*5 " + formatted.replace(",", "").toInt() * 5)
        return AppConfig.formatDecimalString((formatted.replace(",", "").toInt() * 5).toString())
    }

    /**
     * Either bound empty leaves the previous window and label untouched. The full day "00:00" to
     * "23:59" shows "All Time" and counts as no window; anything else shows "start-end", such as
     * "09:00-18:00", and sets timeRangeSet, which locks the availability switch.
     */
    fun setStateRange(start: String, end: String) {
        if (start == "" || end == "") return
        stateStart = start
        stateEnd = end
        if (start == "00:00" && end == "23:59") {
            binding.tvStateTime.text = "All Time"
            timeRangeSet = false
        } else {
            binding.tvStateTime.text = "$start-$end"
            timeRangeSet = true
        }
    }

    /**
     * On each delete key press the hint is cleared, so a field showing a price as its hint goes
     * blank as editing starts. Returning false leaves the key to the EditText's own handling, so
     * the delete still edits the text.
     */
    fun bindBackspaceKey(et: EditText) {
        et.setOnKeyListener { view: View?, keyCode: Int, ev: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_DEL && ev != null
                && ev.action == KeyEvent.ACTION_DOWN
            ) {
                if (view != null) {
                    val t = view as EditText
                    if (t.hint.isNotEmpty() || t.hint.isEmpty()) {
                        et.setHint("")
                    }
                }
                Logger.debug("test $keyCode ${ev.action}")
            }
            false
        }
    }

    /**
     * Unlike bindFocusListeners, the lambda captures min, max and old as passed, so the values are
     * fixed when this runs; applyVoiceData and applyVdoData call it on every refresh to pick up
     * the new server prices.
     */
    fun bindEditFocus(editText: EditText, textViewZero: TextView, min: String, max: String, old: String) {
        editText.setOnFocusChangeListener(null)
        editText.setOnFocusChangeListener { v: View, h: Boolean ->
            handleEditFocus(v as EditText, textViewZero, h, min, max, old)
        }
    }

    /**
     * A field's value lives in its hint while unfocused and in its text while being edited. On
     * focus gain a fresh watcher is attached that turns the colours pink once typing starts. On
     * focus loss, typed text becomes the hint with its last two digits dropped and the text is
     * cleared; an empty field with no hint gets oldData back as its hint unless oldData is "0" or
     * empty.
     */
    fun handleEditFocus(
        et: EditText,
        txt: TextView,
        hasFocus: Boolean,
        min: String,
        max: String,
        oldData: String,
    ) {
        Logger.debug("setOnForcusChange oldData $oldData")
        if (hasFocus) {
            var typed = ""
            et.setTextColor(ResourcesCompat.getColor(resources, R.color.gray, null))
            et.setHintTextColor(ResourcesCompat.getColor(resources, R.color.gray, null))
            txt.setTextColor(ResourcesCompat.getColor(resources, R.color.gray, null))
            (et.tag as? TextWatcher)?.let { et.removeTextChangedListener(it) }
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    typed = s.toString().replace(",", "")
                    Logger.debug("beforeTextChanged Typing $s")
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    et.setTextColor(ResourcesCompat.getColor(resources, R.color.pink_edit_gold, null))
                    txt.setTextColor(ResourcesCompat.getColor(resources, R.color.pink_edit_gold, null))
                    et.setHintTextColor(ResourcesCompat.getColor(resources, R.color.pink_edit_gold, null))
                    Logger.debug("onTextChanged Typing $s")
                }

                override fun afterTextChanged(s: Editable?) {}
            }
            et.tag = watcher
            et.addTextChangedListener(watcher)
            Logger.debug("testlength ${et.text.length}")
            // Posted so the cursor moves to the end after the focus change has settled, placing it
            // after any existing text.
            et.post { et.setSelection(et.text.length) }
        } else {
            Logger.debug("setOnForcusChange false editText.text length ${et.text.length}")
            Logger.debug("setOnForcusChange false editText.hint length ${et.hint.length}")
            Logger.debug("setOnForcusChange false oldData.toString() $oldData")
            if (et.text.isNotEmpty()) {
                // Example: typed "1500" becomes "150000"; if the formatter renders that as
                // "150,000", trimming gives the hint "1,500", and a commit later appends "00" back
                // before sending.
                val raw = et.text.toString().replace(",", "") + "00"
                et.setHint(trimLastChars(AppConfig.formatDecimalString(raw), 2))
                et.text.clear()
            } else if (et.hint.isEmpty()) {
                // With oldData empty or "0" the field stays blank; otherwise the stored price is
                // shown through the same format and trim, without appending zeros first.
                if (oldData == "0" || oldData == "" || et.hint.toString() == "0") {
                    et.setHint("")
                } else {
                    et.setHint(
                        trimLastChars(
                            AppConfig.formatDecimalString(oldData.replace(",", "")),
                            2
                        )
                    )
                }
            }
            // These two branches only log; the typed value has already moved into the hint above.
            if (et.id == binding.etGetCallSoundAllInMore.id) {
                try {
                    Logger.debug("setOnForcusChange false text.length > 0) editText.toString() try etGetCallSound editText text ${et.text}")
                    Logger.debug("setOnForcusChange false text.length > 0) editText.toString() try etGetCallSound editText hint ${et.hint}")
                    Logger.debug("setOnForcusChange false text.length > 0) editText.toString() try etGetCallSound oldData $oldData")
                    Logger.debug("setOnForcusChange false text.length > 0) editText.toString() try etGetCallSound setDataForAllIn ${calcFlatFiveTimes(oldData)}")
                    val fin = if (et.hint.toString().isNotEmpty()) et.hint.toString() else ""
                    Logger.debug("setOnForcusChange false text.length > 0) finalData try etVdoCall $fin")
                } catch (e: Exception) {
                    Logger.debug("setOnForcusChange editText.toString() Exception $e")
                }
            } else if (et.id == binding.etVdoCallAllInMore.id) {
                try {
                    Logger.debug("setOnForcusChange false text.length > 0) editText.toString() try etVdoCall editText ${et.text}")
                    Logger.debug("setOnForcusChange false text.length > 0) hint.toString() try etVdoCall editText ${et.hint}")
                    Logger.debug("setOnForcusChange false text.length > 0) oldData.toString() try etVdoCall oldData $oldData")
                    et.hint.toString()
                } catch (e: Exception) {
                    Logger.debug("setOnForcusChange editText.toString() Exception $e")
                }
            }
        }
        // Run after both the gain and the loss branch, so the field, its hint and the zero label
        // end pink in each case.
        et.setTextColor(ResourcesCompat.getColor(resources, R.color.pink_edit_gold, null))
        et.setHintTextColor(ResourcesCompat.getColor(resources, R.color.pink_edit_gold, null))
        txt.setTextColor(ResourcesCompat.getColor(resources, R.color.pink_edit_gold, null))
    }

    /**
     * Must follow applyCallType, since it dereferences the label inputs with !!, and
     * applyVoiceData, since the suggestion uses voiceUserGold and voiceMaxTime. It stores the
     * label range and prices, shows or hides the box section, sets hints, may send a suggested
     * price, and re-attaches the box switch listener.
     */
    fun applyCallLabel(labelData: EditMoneyCallBean.Data.DataLabel) {
        dataLabel = labelData
        labelMinTime = labelData.min_time
        labelMaxTime = labelData.max_time
        labelGold1 = labelData.user_label_gold.g1.toInt().toString()
        labelGold2 = labelData.user_label_gold.g2.toInt().toString()
        labelGold3 = labelData.user_label_gold.g3.toInt().toString()
        labelGold4 = labelData.user_label_gold.g4.toInt().toString()

        // Typed text would hide the hints set below, so any leftover entries are cleared first.
        val anyFilled = chargeInput1!!.text.isNotEmpty() || chargeInput2!!.text.isNotEmpty()
            || chargeInput3!!.text.isNotEmpty() || chargeInput4!!.text.isNotEmpty()
        if (anyFilled) {
            chargeInput1?.setText("")
            chargeInput2?.setText("")
            chargeInput3?.setText("")
            chargeInput4?.setText("")
        }

        if (labelData.is_call_label == "1") {
            if (labelData.is_user_call_label == "1") {
                binding.linearBox.visibility = View.VISIBLE
                // The box option cannot stay on while voice calls are off; otherwise the switch
                // follows the server, which is "1" in this branch. On a repeat call the listener
                // from the previous call is still attached, so a change of checked state here
                // fires it.
                if (!binding.switchBtnCallSound.isChecked && binding.switchBtnCallBox.isChecked) {
                    binding.switchBtnCallBox.isChecked = false
                } else {
                    binding.switchBtnCallBox.isChecked = labelData.is_user_call_label == "1"
                }
                binding.tvMoneyMinMaxBox.visibility = View.VISIBLE
                binding.tvMoneyMinMaxBox.text =
                    AppConfig.formatDecimalString(labelData.min_time) + "-" +
                    AppConfig.formatDecimalString(labelData.max_time) + " " +
                    getString(R.string.text_edit_gold_min_to_pong)
                chargeInput1?.setHint(trimLastChars(AppConfig.formatDecimalString(labelData.user_label_gold.g1), 2))
                chargeInput2?.setHint(trimLastChars(AppConfig.formatDecimalString(labelData.user_label_gold.g2), 2))
                chargeInput3?.setHint(trimLastChars(AppConfig.formatDecimalString(labelData.user_label_gold.g3), 2))
                chargeInput4?.setHint(trimLastChars(AppConfig.formatDecimalString(labelData.user_label_gold.g4), 2))

                // Raw server values joined with "|", the form commitCallTimeAction splits for type
                // "3"; a part that toInt cannot parse makes that commit stop with a toast.
                callTimeValue = (labelData.user_label_gold.g1 + "|" +
                        labelData.user_label_gold.g2 + "|" +
                        labelData.user_label_gold.g3 + "|" +
                        labelData.user_label_gold.g4)
                Logger.debug("okPriceForCallLabel=$callTimeValue")
            } else {
                binding.linearBox.visibility = View.GONE
                binding.tvMoneyMinMaxBox.visibility = View.GONE
            }
        } else {
            binding.linearBox.visibility = View.GONE
            binding.tvMoneyMinMaxBox.visibility = View.GONE
        }

        // Suggested label price: voice price plus a tenth of it, rounded up to the next hundred.
        var advice: Int
        // Worked examples: 1000 gives 1000 / 100 * 10 + 1000 = 1100, whose last two digits "00"
        // contain a zero, so front "11" becomes 12 and advice is 1200. 1050 gives 1150, back "50",
        // also 1200. 1234 gives 1354, back "54" has no zero, so advice is 0.
        if (voiceUserGold != "") {
            val resultPlusAdvice = voiceUserGold.toInt() / 100 * adviceMultiplier + voiceUserGold.toInt()
            val digits = resultPlusAdvice.toString()
            Logger.debug("resultPlusAdvice $resultPlusAdvice ${digits.length}")
            var front = ""
            var back = ""
            try {
                // Walks the digits from the right: the last two go into back, everything before
                // them into front.
                for (i in digits.length - 1 downTo 0) {
                    if (back.length < 2) {
                        back = "${digits[i]}$back"
                    } else {
                        front = "${digits[i]}$front"
                    }
                    Logger.debug("resultPlusAdvice for $i ${digits[i]}")
                }
            } catch (e: Exception) {
                Logger.debug("Exception for $e ")
            }
            Logger.debug("after for back $back ${back.contains("0")} $front")
            if (back.contains("0")) {
                Logger.debug("back if ${front.toInt()}")
                advice = "${front.toInt() + 1}00".toInt()
            } else {
                advice = 0
            }
            Logger.debug("resultAdvice $advice")
        } else {
            advice = 0
        }
        // Only after a voice commit: the suggestion, capped at the voice maximum, is sent as all
        // four label prices. commitCallTimeAction rejects it with a toast if it falls outside the
        // label range, and the flag is cleared either way.
        if (syncLabelPrice) {
            if (advice > voiceMaxTime.toInt()) {
                advice = voiceMaxTime.toInt()
            }
            commitCallTimeAction("$advice|$advice|$advice|$advice", "3", "")
            syncLabelPrice = false
        }

        // Turning the box on while voice calls are off is undone with a toast; that programmatic
        // uncheck fires this listener again and sends the off request "3","2". Each accepted
        // change goes to edit_type_call, whose reply reloads the whole screen.
        binding.switchBtnCallBox.setOnCheckedChangeListener { btn: CompoundButton, isChecked: Boolean ->
            Logger.debug("onCheckedChanged :$isChecked")
            if (btn.isChecked) {
                if (!binding.switchBtnCallSound.isChecked) {
                    binding.switchBtnCallBox.isChecked = false
                    Toast.makeText(this, getString(R.string.text_unable_end_puzzle), Toast.LENGTH_LONG).show()
                } else {
                    requestTypeCall("3", "1")
                }
            } else {
                requestTypeCall("3", "2")
            }
        }
    }

    /**
     * p2 selects the call kind: "3" label, "2" voice, anything else video. values holds raw prices
     * as integer strings; graph is the flat price, sent only for voice and video. commitType
     * records the kind so the editCallTime reply knows whether a voice price changed.
     */
    fun commitCallTimeAction(values: String, p2: String, graph: String) {
        Logger.debug("setCommit : $values | typecall : $p2")
        Logger.debug("flatRate : $graph")

        if (p2 == "3") {
            commitType = "3"
            val parts = values.split("|")
            Logger.debug("TestSplit : ${parts.size}")
            var labelOptS = 0
            // Every part must parse and lie within labelMinTime..labelMaxTime; the request goes
            // out only when the loop reaches the last part, so one bad part stops the whole
            // commit. Example: "1200|1300|abc|1500" fails on the third part and sends nothing.
            for (i in parts.indices) {
                try {
                    labelOptS = parts[i].toInt()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    toastShow(getString(R.string.text_please_enter) + binding.tvMoneyMinMaxBox.text)
                    saving = false
                    return
                }
                Logger.debug("user_gold : $values")
                if (labelOptS < labelMinTime.toInt() || labelOptS > labelMaxTime.toInt()) {
                    toastShow(getString(R.string.text_please_enter) + binding.tvMoneyMinMaxBox.text)
                    LogFiles.writeLog("editgold_ commitBtn $p2 $labelOptS false ")
                    saving = false
                    return
                }
                if (i == parts.size - 1) {
                    val map = ParamsBuilder.getBaseParams()
                    Logger.debug("calltime : $values")
                    callTimeValue = values
                    map["calltime"] = values
                    map["type_call"] = p2
                    map["type_call_label"] = callTypeLabel
                    mPresenter.loadNetData("/Userinfo/editCallTime", map, BaseBean::class.java, false)
                }
            }
            return
        }
        if (p2 == "2") {
            commitType = "2"
            Logger.debug("user_voice_gold : $p2 $values")
            Logger.debug("voice_gold flatRate : $graph ")

            // An unparseable value becomes 0 instead of stopping the commit, so an empty price is
            // sent as 0.
            val labelOptS = try {
                values.toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                0
            }
            // A voice price below the maximum marks the label prices for re-sending; the
            // editCallTime reply also sets this flag after any voice commit.
            syncLabelPrice = labelOptS < voiceMaxTime.toInt()
            val map = ParamsBuilder.getBaseParams()
            Logger.debug("calltime : $values")
            map["calltime"] = labelOptS.toString()
            map["type_call"] = p2
            map["flat_rate"] = graph
            map["flat_minute"] = voiceFlatMinute
            map["type_call_label"] = callTypeLabel
            mPresenter.loadNetData("/Userinfo/editCallTime", map, BaseBean::class.java, false)
            // The hint shows the sent price with its last two digits dropped, the same form the
            // commit button reads back.
            binding.etGetCallSoundAllInMore.hint = trimLastChars(AppConfig.formatIntWithCommas(labelOptS), 2)
        } else {
            commitType = "1"
            Logger.debug("user_gold : $p2 $values")

            val labelOptS = try {
                values.toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                0
            }
            val map = ParamsBuilder.getBaseParams()
            Logger.debug("calltime : $values")
            map["calltime"] = labelOptS.toString()
            map["type_call"] = p2
            map["flat_rate"] = graph
            map["flat_minute"] = vdoFlatMinute
            map["type_call_label"] = callTypeLabel
            mPresenter.loadNetData("/Userinfo/editCallTime", map, BaseBean::class.java, false)
            binding.etVdoCallAllInMore.hint = trimLastChars(AppConfig.formatIntWithCommas(labelOptS), 2)
        }
    }

    /**
     * Copies voice prices from the server, rebuilds the minute options, sets hints and rebinds
     * both voice fields so their focus handlers restore the new prices. Voice calls disabled on
     * the server side hide the whole voice section.
     */
    fun applyVoiceData(voice: EditMoneyCallBean.Data.DataVoice) {
        voiceMinuteOptions.clear()
        voiceMinTime = voice.min_time
        voiceMaxTime = voice.max_time
        voiceUserGold = voice.user_voice_gold.toInt().toString()
        voiceGoldFlat = voice.voice_gold_flat.toInt().toString()
        voiceFlatMinute = voice.voice_gold_flat_minute.toInt().toString()
        val jsonList = voice.choose_voice_flat_minute
        // choose_voice_flat_minute is used only when it is a JSON array; any other shape leaves
        // the option list empty.
        if (jsonList is JsonArray) {
            val minutes = jsonList.asJsonArray
            if (minutes.size() > 0) {
                for (element in minutes) {
                    voiceMinuteOptions.add("${element.asString} " + getString(R.string.text_minute))
                }
            }
            Logger.debug("listFlatVoiceMinute : ${voiceMinuteOptions.size}")
        }

        if (voiceGoldFlat != "") {
            binding.tvFlatVoice.text = getString(R.string.text_call_flat, voiceFlatMinute)
            binding.etGetCallSoundAllIn.hint = if (voice.voice_gold_flat == 0.0) ""
                else trimLastChars(AppConfig.formatIntWithCommas(voice.voice_gold_flat.toInt()).toString(), 2)
        }
        bindEditFocus(binding.etGetCallSoundAllIn, binding.tvZeroSoundAllIn, voiceMinTime, voiceMaxTime, voiceGoldFlat)
        bindEditFocus(binding.etGetCallSoundAllInMore, binding.tvZeroSoundAllInMore, voiceMinTime, voiceMaxTime,
            voiceUserGold)

        if (voice.is_call_voice == "1") {
            if (voice.is_user_call_voice == "1") {
                binding.switchBtnCallSound.isChecked = voice.is_user_call_voice == "1"
                binding.tvMoneyMinMaxCallSound.visibility = View.VISIBLE
                binding.tvMoneyMinMaxCallSound.text =
                    AppConfig.formatDecimalString(voice.min_time) + "-" +
                    AppConfig.formatDecimalString(voice.max_time) + " " +
                    getString(R.string.text_edit_gold_min_to_pong)
                binding.etGetCallSoundAllInMore.hint =
                    if (voice.user_voice_gold == 0.0) ""
                    else trimLastChars(AppConfig.formatIntWithCommas(voice.user_voice_gold.toInt()).toString(), 2)
            } else {
                binding.tvMoneyMinMaxCallSound.visibility = View.GONE
            }
        } else {
            binding.linearCallSoundAllIn.visibility = View.GONE
            binding.linearCallSet.visibility = View.GONE
            binding.tvMoneyMinMaxCallSound.visibility = View.GONE
        }
        // Voice and video cannot both be off: unchecking voice while video is off shows a toast
        // and re-checks it, which fires this listener again and sends the on request "2","1".
        binding.switchBtnCallSound.setOnCheckedChangeListener { btn: CompoundButton, isChecked: Boolean ->
            Logger.debug("onCheckedChanged :$isChecked")
            if (btn.isChecked) {
                requestTypeCall("2", "1")
            } else if (!binding.switchBtnVdoCall.isChecked) {
                Toast.makeText(this, getString(R.string.text_unable_end_voice), Toast.LENGTH_LONG).show()
                btn.isChecked = true
            } else {
                requestTypeCall("2", "2")
            }
        }
        // The picker choice only updates voiceFlatMinute and its label; it reaches the server as
        // flat_minute with the next voice commit.
        binding.conVoiceFlatMin.setOnClickListener {
            val fragment = GiftNumberPickerFragment.factory.create()
            fragment.setItemsAndDefault(voiceMinuteOptions, voiceFlatMinute)
            fragment.setListener(object : GiftNumberPickerFragment.ValueSelectedListener {
                override fun onValueSelected(dataFlat: String) {
                    voiceFlatMinute = dataFlat
                    binding.tvFlatVoice.text = getString(R.string.text_call_flat, voiceFlatMinute)
                }
            })
            fragment.show(supportFragmentManager, "")
        }
    }

    /**
     * Mirrors applyVoiceData for video, but also hides the video price row when the user has video
     * calls off, while the voice path leaves its row to refreshVisibility.
     */
    fun applyVdoData(vdo: EditMoneyCallBean.Data.DataVideo) {
        vdoMinuteOptions.clear()
        vdoMinTime = vdo.min_time
        vdoMaxTime = vdo.max_time
        vdoUserGold = vdo.user_gold.toString()
        vdoGoldFlat = vdo.gold_flat.toInt().toString()
        vdoFlatMinute = vdo.gold_flat_minute.toInt().toString()
        val jsonList = vdo.choose_flat_minute
        if (jsonList is JsonArray) {
            val minutes = jsonList.asJsonArray
            if (minutes.size() > 0) {
                for (element in minutes) {
                    vdoMinuteOptions.add("${element.asString} " + getString(R.string.text_minute))
                }
            }
            Logger.debug("listFlatVdoMinute : ${vdoMinuteOptions.size}")
        }

        if (vdoGoldFlat != "") {
            binding.tvFlatVdo.text = getString(R.string.text_call_flat, vdoFlatMinute)
            binding.etVdoCallAllIn.hint = if (vdoGoldFlat.toInt() == 0) ""
                else trimLastChars(AppConfig.formatIntWithCommas(vdoGoldFlat.toInt()).toString(), 2)
        }
        bindEditFocus(binding.etVdoCallAllIn, binding.tvZeroVdoCallAllIn, vdoMinTime, vdoMaxTime, vdoGoldFlat)
        bindEditFocus(binding.etVdoCallAllInMore, binding.tvZeroVdoCallAllInMore, vdoMinTime, vdoMaxTime, vdoUserGold)

        if (vdo.is_call_vdo == "1") {
            if (vdo.is_user_call_vdo == "1") {
                binding.switchBtnVdoCall.isChecked = vdo.is_user_call_vdo == "1"
                binding.tvMoneyMinMaxVdoCall.visibility = View.VISIBLE
                binding.tvMoneyMinMaxVdoCall.text =
                    AppConfig.formatDecimalString(vdo.min_time) + "-" +
                    AppConfig.formatDecimalString(vdo.max_time) + " " +
                    getString(R.string.text_edit_gold_min_to_pong)
                binding.etVdoCallAllInMore.hint =
                    if (vdo.user_gold == 0.0) ""
                    else trimLastChars(AppConfig.formatIntWithCommas(vdo.user_gold.toInt()).toString(), 2)
            } else {
                binding.linearCallVdoAllIn.visibility = View.GONE
                binding.tvMoneyMinMaxVdoCall.visibility = View.GONE
            }
        } else {
            binding.linearCallVdoAllIn.visibility = View.GONE
            binding.tvMoneyMinMaxVdoCall.visibility = View.GONE
        }
        // Mirror of the voice rule: unchecking video while voice is off is undone with a toast,
        // and the re-check fires this listener to send "1","1". Checking shows the range label at
        // once, before the reload.
        binding.switchBtnVdoCall.setOnCheckedChangeListener { btn: CompoundButton, isChecked: Boolean ->
            Logger.debug("onCheckedChanged :$isChecked")
            if (btn.isChecked) {
                binding.tvMoneyMinMaxVdoCall.visibility = View.VISIBLE
                requestTypeCall("1", "1")
            } else if (!binding.switchBtnCallSound.isChecked) {
                Toast.makeText(this, getString(R.string.text_unable_end_vdo), Toast.LENGTH_LONG).show()
                btn.isChecked = true
            } else {
                requestTypeCall("1", "2")
            }
        }
        // The picker choice only updates vdoFlatMinute and its label; it is sent as flat_minute
        // with the next video commit.
        binding.conVdoFlatMin.setOnClickListener {
            val fragment = GiftNumberPickerFragment.factory.create()
            fragment.setItemsAndDefault(vdoMinuteOptions, vdoFlatMinute)
            fragment.setListener(object : GiftNumberPickerFragment.ValueSelectedListener {
                override fun onValueSelected(dataFlat: String) {
                    Logger.debug("onSelected $dataFlat")
                    vdoFlatMinute = dataFlat
                    binding.tvFlatVdo.text = getString(R.string.text_call_flat, vdoFlatMinute)
                }
            })
            fragment.show(supportFragmentManager, "")
        }
    }

    /**
     * A press outside the focused EditText clears its focus and hides the keyboard, which runs the
     * focus-loss path of handleEditFocus and moves typed text into the hint. The voice and video
     * commit buttons read only hints, so this lets a press on them pick up what was just typed.
     * The event is still dispatched normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outR = Rect()
                v.getGlobalVisibleRect(outR)
                if (!outR.contains(ev.getRawX().toInt(), ev.getRawY().toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    // --- lifecycle ---
    override fun initData(savedInstanceState: Bundle?) {
        // Requests the price data, then wires the voice and video fields; the reply fills in
        // values and rebinds them.
        mTitleBar.settitle(getString(R.string.text_setting_vj))
        loadCallTimeList()
        bindFocusListeners()
    }

    /**
     * Every successful price commit, type toggle and time change calls this again, so the screen
     * is rebuilt from the server after each change.
     */
    fun loadCallTimeList() {
        val map = ParamsBuilder.getBaseParams()
        mPresenter.loadNetData("/Userinfo/list_call_time", map, EditMoneyCallBean::class.java, false)
    }

    /**
     * type is the call kind ("1" video, "2" voice, "3" label) and data is "1" to turn it on or "2"
     * to turn it off, as the switch listeners use them.
     */
    fun requestTypeCall(type: String, data: String) {
        val map = ParamsBuilder.getBaseParams()
        map["type_call"] = type
        map["is_data"] = data
        mPresenter.loadNetData("/Userinfo/edit_type_call", map, BaseBean::class.java, false)
    }

    /**
     * Sends the picked window; the reply reloads the list, which updates the label through
     * setStateRange.
     */
    fun requestStateTime(start: String, end: String) {
        val map = ParamsBuilder.getBaseParams()
        map["start_time"] = start
        map["end_time"] = end
        mPresenter.loadNetData("/Userinfo/edit_state_time", map, BaseBean::class.java, false)
    }

    /**
     * Routes the three commit buttons and the type icon to onClick.
     */
    override fun setUpViewButton() {
        super.setUpViewButton()
        binding.commitCallSound.setOnClickListener(this)
        binding.commitCallBox.setOnClickListener(this)
        binding.commitCallVdo.setOnClickListener(this)
        binding.imgTypeCall.setOnClickListener(this)
    }

    override fun startLoad() {
        Logger.debug("startLoad")
    }

    override fun <B> onSuccess(url: String?, `object`: B) {
        Logger.debug("url :$url")
        when (url) {
            "/Userinfo/setUserState" -> {
                // Stores the new state locally and recolours the label: "1" green, "3" red, other
                // codes keep the current colour.
                binding.tvUserStatus.text = UserDisplayUtils.getCallStatusText(this, dataStatus)
                UserPreferences.setIsStatus(dataStatus)
                refreshVisibility()
                if (UserPreferences.getIsStatus() == "1") {
                    binding.tvUserStatus.setTextColor(ResourcesCompat.getColor(resources, R.color.greenStatus, null))
                } else if (UserPreferences.getIsStatus() == "3") {
                    binding.tvUserStatus.setTextColor(ResourcesCompat.getColor(resources, R.color.redStatus, null))
                }
            }
            "/Userinfo/editCallTime" -> {
                val baseBean = `object` as BaseBean
                // Reloads prices and toasts the reply code. After a voice commit the fixed-label
                // preference is cleared and syncLabelPrice is set, so the label refresh from that
                // reload re-sends suggested label prices.
                loadCallTimeList()
                toastShow(baseBean.code)
                if (commitType == "2") {
                    AppPreferences.setIsFixPrizeLabel(false)
                    syncLabelPrice = true
                }
                saving = false
            }
            "/Userinfo/list_call_time" -> {
                val editMoneyCallBean = `object` as EditMoneyCallBean
                // Only a "success" code updates the screen.
                if (editMoneyCallBean.code == "success") {
                    binding.linearStatusCall.visibility = View.VISIBLE
                    // A state of 0 falls back to the locally stored status.
                    val status = if (editMoneyCallBean.data.state != 0) {
                        editMoneyCallBean.data.state.toString()
                    } else {
                        Logger.debug("EditGold User Status ${UserPreferences.getIsStatus()}")
                        UserPreferences.getIsStatus()!!
                    }
                    dataStatus = status

                    // Order matters: voice data first for the suggestion in applyCallLabel,
                    // applyCallType before applyCallLabel so the inputs exist, and
                    // refreshVisibility after every switch has been set.
                    applyVoiceData(editMoneyCallBean.data.data_voice)
                    applyCallType(editMoneyCallBean.data.data_label.type_call_label)
                    applyCallLabel(editMoneyCallBean.data.data_label)
                    applyVdoData(editMoneyCallBean.data.data_vdo)
                    refreshVisibility()

                    // Both bounds must be present for the time row to show.
                    if (editMoneyCallBean.data.state_start != null
                        && editMoneyCallBean.data.state_end != null
                    ) {
                        binding.linearEditStateTime.visibility = View.VISIBLE
                        setStateRange(editMoneyCallBean.data.state_start, editMoneyCallBean.data.state_end)
                    } else {
                        binding.linearEditStateTime.visibility = View.GONE
                    }

                    // Runs last so the switch reflects the final dataStatus and the timeRangeSet
                    // value setStateRange just set.
                    refreshDataStatus()
                    Logger.debug("url :$url")
                }
            }
            "/Userinfo/edit_state_time" -> loadCallTimeList()
            "/Userinfo/edit_type_call" -> loadCallTimeList()
            else -> {}
        }
    }

    override fun <B> onFailed(url: String?, alert: String?, data: B) {
        // A failed editCallTime lets the next call-type confirmation send again.
        if (url == "/Userinfo/editCallTime") saving = false
        super.onFailed(url, alert, data)
    }

    /**
     * Each section's price row and range label follow its switch; called after a full refresh and
     * after a state change.
     */
    fun refreshVisibility() {
        if (binding.switchBtnCallSound.isChecked) {
            binding.linearCallSoundAllIn.visibility = View.VISIBLE
            binding.tvMoneyMinMaxCallSound.visibility = View.VISIBLE
        } else {
            binding.linearCallSoundAllIn.visibility = View.GONE
            binding.tvMoneyMinMaxCallSound.visibility = View.GONE
        }
        if (binding.switchBtnCallBox.isChecked) {
            binding.linearBox.visibility = View.VISIBLE
            binding.tvMoneyMinMaxBox.visibility = View.VISIBLE
        } else {
            binding.linearBox.visibility = View.GONE
            binding.tvMoneyMinMaxBox.visibility = View.GONE
        }
        if (binding.switchBtnVdoCall.isChecked) {
            binding.linearCallVdoAllIn.visibility = View.VISIBLE
            binding.tvMoneyMinMaxVdoCall.visibility = View.VISIBLE
        } else {
            binding.linearCallVdoAllIn.visibility = View.GONE
            binding.tvMoneyMinMaxVdoCall.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imgTypeCall -> {
                val dlg = CallTypeDialog(this, callTypeLabel)
                dlg.show()
                dlg.setConfirmListener(object : CallTypeDialog.ConfirmListener {
                    override fun onClick(typeCall: String) {
                        // saving blocks a second confirmation until an editCallTime reply or a
                        // rejected label commit resets it. applyCallType rebuilds the inputs
                        // first. The current prices are then re-sent under the new type label.
                        // Finally the stored label data is re-applied so the new inputs get their
                        // hints.
                        if (!saving) {
                            saving = true
                            applyCallType(typeCall)
                            commitCallTimeAction(callTimeValue, "3", "")
                            if (dataLabel != null) applyCallLabel(dataLabel!!)
                        }
                    }
                })
            }
            // Voice commit: both prices come from hints with "00" appended and commas removed, so
            // hint "1,5" sends "1500"; an empty user price sends "0", and an empty or "0" flat
            // hint sends flat_rate "0".
            R.id.commitCallSound -> {
                commitCallTimeAction(
                    if (binding.etGetCallSoundAllInMore.hint.toString() != "")
                        (binding.etGetCallSoundAllInMore.hint.toString() + "00").replace(",", "")
                    else "0",
                    "2",
                    if (binding.etGetCallSoundAllIn.hint.toString() != ""
                        && binding.etGetCallSoundAllIn.hint.toString() != "0"
                    ) (binding.etGetCallSoundAllIn.hint.toString() + "00").replace(",", "")
                    else "0"
                )
            }
            R.id.commitCallBox -> {
                // Each label price comes from typed text if any, otherwise from the hint; both get
                // "00" appended so they match the units of the server values.
                val sb1 = if (chargeInput1?.text.toString() != "") {
                    chargeInput1?.text.toString().replace(",", "") + "00"
                } else {
                    (chargeInput1?.hint.toString() + "00").replace(",", "")
                }
                val sb2 = if (chargeInput2?.text.toString() != "") {
                    chargeInput2?.text.toString().replace(",", "") + "00"
                } else {
                    (chargeInput2?.hint.toString() + "00").replace(",", "")
                }
                val sb3 = if (chargeInput3?.text.toString() != "") {
                    chargeInput3?.text.toString().replace(",", "") + "00"
                } else {
                    (chargeInput3?.hint.toString() + "00").replace(",", "")
                }
                val sb4 = if (chargeInput4?.text.toString() != "") {
                    chargeInput4?.text.toString().replace(",", "") + "00"
                } else {
                    (chargeInput4?.hint.toString() + "00").replace(",", "")
                }
                // The fixed-label preference records whether any of the four differ from the
                // server's label prices as integer strings; the reply to a voice commit clears it
                // again.
                if (sb1 != labelGold1 || sb2 != labelGold2 || sb3 != labelGold3 || sb4 != labelGold4) {
                    AppPreferences.setIsFixPrizeLabel(true)
                } else AppPreferences.setIsFixPrizeLabel(false)
                commitCallTimeAction("$sb1|$sb2|$sb3|$sb4", "3", "")
            }
            R.id.commitCallVdo -> {
                // Video commit mirrors the voice one, except an empty or "0" user price sends "",
                // which commitCallTimeAction parses to 0.
                commitCallTimeAction(
                    if (binding.etVdoCallAllInMore.hint.toString() != ""
                        && binding.etVdoCallAllInMore.hint.toString() != "0"
                    ) (binding.etVdoCallAllInMore.hint.toString() + "00").replace(",", "")
                    else "",
                    "1",
                    if (binding.etVdoCallAllIn.hint.toString() != ""
                        && binding.etVdoCallAllIn.hint.toString() != "0"
                    ) (binding.etVdoCallAllIn.hint.toString() + "00").replace(",", "")
                    else "0"
                )
            }
        }
    }

    /**
     * The listener is detached before the switch is set from dataStatus, so that programmatic
     * change sends nothing; only a later user toggle reaches setUserState.
     */
    fun refreshDataStatus() {
        Logger.debug("setDataStatus : $dataStatus")
        binding.switchSettingPrice.setOnCheckedChangeListener(null)

        binding.tvUserStatus.text = UserDisplayUtils.getCallStatusText(this, dataStatus)
        binding.switchSettingPrice.isChecked = dataStatus == "1"
        if (binding.switchSettingPrice.isChecked) {
            binding.tvUserStatus.setTextColor(ResourcesCompat.getColor(resources, R.color.greenStatus, null))
        } else {
            binding.tvUserStatus.setTextColor(ResourcesCompat.getColor(resources, R.color.redStatus, null))
        }
        binding.switchSettingPrice.setOnCheckedChangeListener { btn: CompoundButton, isChecked: Boolean ->
            Logger.debug("onCheckedChanged :$isChecked $timeRangeSet")
            // A set time window blocks manual toggling and the switch is flipped back with a
            // toast. Without a window, on sends "1" and off sends "3".
            when {
                isChecked && !timeRangeSet -> {
                    binding.linearStatusCall.visibility = View.VISIBLE
                    setDataStatus("1")
                    sendUserState()
                }
                isChecked && timeRangeSet -> {
                    Toast.makeText(this, getString(R.string.text_set_timer_call), Toast.LENGTH_SHORT).show()
                    btn.isChecked = false
                }
                !isChecked && timeRangeSet -> {
                    Toast.makeText(this, getString(R.string.text_set_timer_call), Toast.LENGTH_SHORT).show()
                    btn.isChecked = true
                }
                else -> {
                    binding.linearStatusCall.isClickable = false
                    setDataStatus("3")
                    sendUserState()
                }
            }
        }
    }

    fun setDataStatus(s: String) { dataStatus = s }

    /**
     * Posts the current dataStatus; the setUserState reply stores it in UserPreferences and
     * recolours the label.
     */
    fun sendUserState() {
        val map = ParamsBuilder.getBaseParams()
        map["state"] = dataStatus
        mPresenter.loadNetData("/Userinfo/setUserState", map, BaseBean::class.java, false)
    }
}
