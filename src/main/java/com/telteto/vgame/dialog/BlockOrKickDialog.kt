/*
 * Lets a user pick a remark and, where needed, a duration from two spinners, then sends a block or
 * kick request for kickedId in roomId through a BasePresenter. The block flag must be set before
 * the dialog is first shown, because onCreate reads it. It chooses the string arrays, shows or
 * hides the block button and picks the endpoint the kick button calls. The two spinner listeners
 * and the button handlers share the current selections through two Ref.ObjectRef holders and
 * enable or disable the buttons from them. Responses come back through onSuccess and onFailed,
 * which match each request by its path after removing UrlConfig.webUrl.
 */
package com.telteto.vgame.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import app.binding.DialogBlockKickBinding
import com.telteto.vgame.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.data.UrlConfig
import kotlin.jvm.internal.Ref
import app.util.ParamsBuilder

class BlockOrKickDialog(context: Context) : Dialog(context, R.style.dialog2), BaseView {
    private var binding: DialogBlockKickBinding? = null
    private var presenter: BasePresenter? = null
    private var toast: Toast? = null
    var kickedId = ""
    /**
     * Cancels any toast still on screen, so a new message replaces the old one instead of waiting
     * behind it.
     */
    private fun showToast(message: String?) {
        if (toast != null) toast!!.cancel()
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        toast?.show()
    }
    var roomId = ""
    var block = false
    /**
     * Pairs the duration string sent to the server with the label shown at the same spinner
     * position.
     */
    data class DurationItem(val duration: String, val name: String){
        override fun toString(): String {
            return "DataSelectBlock(duration=$duration, name=$name)"
        }
    }


    /**
     * Builds the durations in the same order as timesBlock, so one spinner position indexes both;
     * for example, position 2 gives duration "30" with label timesBlock[2]. It needs at least
     * seven labels, and at least ten once there are more than seven, or indexing throws.
     */
    private fun buildDurationList(timesBlock: Array<String>): ArrayList<DurationItem> {
        val durationList = ArrayList<DurationItem>()
        durationList.add(DurationItem("0", timesBlock[0]))
        durationList.add(DurationItem("10", timesBlock[1]))
        durationList.add(DurationItem("30", timesBlock[2]))
        durationList.add(DurationItem("60", timesBlock[3]))
        durationList.add(DurationItem("120", timesBlock[4]))
        durationList.add(DurationItem("180", timesBlock[5]))
        durationList.add(DurationItem("1440", timesBlock[6]))
        if (timesBlock.size > 7) {
            durationList.add(DurationItem("4320", timesBlock[7]))
            durationList.add(DurationItem("10080", timesBlock[8]))
            durationList.add(DurationItem("43200", timesBlock[9]))
        }
        return durationList
    }


    /**
     * Inflates the layout and attaches the presenter before setupViews, because the listeners and
     * click handlers reach the views through binding and send requests through presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogBlockKickBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        presenter = BasePresenter()
        presenter!!.attachView(this)
        setupViews()
    }

    private fun setupViews() {
        // selected remark and duration, shared with the spinner listeners
        val kickFriendlyStringID = Ref.ObjectRef<String>()
        kickFriendlyStringID.element = ""
        val kicks: Array<String>
        val timesBlock: Array<String>
        if (block) {
            kicks = context.resources.getStringArray(R.array.list_kick)
            binding?.btnBlock?.visibility = View.VISIBLE

        } else {
            kicks = context.resources.getStringArray(R.array.list_kick_user)
            binding?.btnBlock?.visibility = View.GONE
        }
        // Holds the duration string of the selected spinner entry, or an empty string while the
        // first entry is selected.
        val timesSelected = Ref.ObjectRef<String>()
        timesSelected.element = ""
        if (block) {
            timesBlock = context.resources.getStringArray(R.array.list_time_block)
        } else {
            timesBlock = context.resources.getStringArray(R.array.list_time_kick_user)
        }
        // Position 0 of each array works as a prompt rather than a choice: the listeners clear the
        // selection there, and the toasts below show that entry as their message.
        val kickAdapter = ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, kicks)
        binding?.spinnerKick?.adapter = kickAdapter

        binding?.spinnerKick?.onItemSelectedListener =
            RemarkSelectListener(kickFriendlyStringID, kicks, this, timesSelected)
        val durationList = buildDurationList(timesBlock)
        val timeAdapter =
            ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, timesBlock)
        binding?.spinnerBlock?.adapter = timeAdapter
        binding?.spinnerBlock?.onItemSelectedListener =
            DurationSelectListener(timesSelected, durationList, this, kickFriendlyStringID)
        // Blocking needs both a remark and a duration, and the "-" checks reject entries whose
        // text is a dash. After sending, both buttons stay disabled; only onSuccess closes the
        // dialog, and onFailed does not re-enable them.
        binding?.btnBlock?.setOnClickListener {
            if (timesSelected.element != "" && timesSelected.element != "-" && kickFriendlyStringID.element != "" && kickFriendlyStringID.element != "-") {
                val params: HashMap<String, String> =
                    ParamsBuilder.getUserParams(kickedId)!!
                params["duration"] = timesSelected.element
                params["remark"] = kickFriendlyStringID.element
                params["room_id"] = roomId
                presenter?.loadNetData(
                    UrlConfig.webUrl + "/Live/blocked_user",
                    params,
                    BaseBean::class.java,
                    false
                )
                binding?.btnKick?.isEnabled = false
                binding?.btnBlock?.isEnabled = false
            } else {
                // With no remark, the remark prompt is shown; otherwise the duration is the
                // missing part, so its prompt is shown.
                if (kickFriendlyStringID.element == "") {
                    showToast(kicks[0])
                } else {
                    showToast(timesBlock[0])
                }
            }
        }
        binding?.btnKick?.setOnClickListener {
            // Only the remark is checked here; in kick-user mode, DurationSelectListener enables
            // this button only when a duration is also chosen.
            if (kickFriendlyStringID.element != "" && kickFriendlyStringID.element != "-") {
                val params: HashMap<String, String> =
                    ParamsBuilder.getUserParams(kickedId)!!
                params["remark"] = kickFriendlyStringID.element
                params["room_id"] = roomId
                // In block mode the kick is sent without a duration; otherwise kicked_id and the
                // chosen duration are added and a different endpoint is used.
                if (block) {
                    presenter?.loadNetData(
                        UrlConfig.webUrl + "/Live/kickout_user",
                        params,
                        BaseBean::class.java,
                        false
                    )
                } else {
                    params["kicked_id"] = kickedId
                    params["duration"] = timesSelected.element
                    presenter?.loadNetData(
                        UrlConfig.webUrl + "/Live/kickout_view_user",
                        params,
                        BaseBean::class.java,
                        false
                    )
                }
                binding?.btnKick?.isEnabled = false
            } else showToast(kicks[0])
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * Results for other paths are ignored; for these three, the server's message is shown and the
     * dialog stays open.
     */
    override fun <B> onFailed(tag: String?, message: String?, data: B) {
        when (tag?.replace(UrlConfig.webUrl, "")) {
            "/Live/kickout_user", "/Live/kickout_view_user", "/Live/blocked_user" -> {
                showToast(message)
            }
        }
    }

    override fun <B> onSuccess(tag: String?, data: B) {
        when (tag?.replace(UrlConfig.webUrl, "")) {
            "/Live/kickout_user", "/Live/kickout_view_user", "/Live/blocked_user" -> {
                // The cast to BaseBean matches the class passed to loadNetData; its code field is
                // the text shown just before the dialog closes.
                val msg = (data as BaseBean).code

                showToast(msg)
                dismiss()
            }
        }
    }

    /**
     * Stores the chosen remark text and clears it at position 0. In block mode it also switches
     * the kick button, which needs only a remark; in every mode it recomputes the block button
     * from both selections.
     */
    class RemarkSelectListener(
        private var remarkSelected: Ref.ObjectRef<String>,
        private var block: Array<String>,
        private var blockOrKickDialog: BlockOrKickDialog, private var timesSelected: Ref.ObjectRef<String>
    ) :
        AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            adapterView: AdapterView<*>?,
            view: View?,
            position: Int,
            l: Long
        ) {
            if (position > 0) {
                remarkSelected.element = block[position]
                if (blockOrKickDialog.block) {
                    blockOrKickDialog.binding?.btnKick?.isEnabled = true
                }
            }else{
                remarkSelected.element = ""
                if (blockOrKickDialog.block) {
                    blockOrKickDialog.binding?.btnKick?.isEnabled = false
                }
            }
            blockOrKickDialog.binding?.btnBlock?.isEnabled =
                timesSelected.element != "" && remarkSelected.element != ""
        }

        override fun onNothingSelected(adapterView: AdapterView<*>?) {}

    }

    /**
     * Stores the duration for the chosen position, looked up through the DurationItem list rather
     * than the label, so list and spinner positions must match. The button that needs both
     * selections is the block button in block mode and the kick button otherwise.
     */
    class DurationSelectListener(
        private var timesSelected: Ref.ObjectRef<String>,
        private var block: ArrayList<DurationItem>,
        private var blockOrKickDialog: BlockOrKickDialog, private var remarkSelected: Ref.ObjectRef<String>
    ) :
        AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            adapterView: AdapterView<*>?,
            view: View?,
            position: Int,
            l: Long
        ) {
            timesSelected.element = if (position > 0) block[position].duration else ""
            if (blockOrKickDialog.block) {
                blockOrKickDialog.binding?.btnBlock?.isEnabled =
                    timesSelected.element != "" && remarkSelected.element != ""
            } else {
                blockOrKickDialog.binding?.btnKick?.isEnabled =
                    timesSelected.element != "" && remarkSelected.element != ""
            }
        }

        override fun onNothingSelected(adapterView: AdapterView<*>?) {}

    }
}
