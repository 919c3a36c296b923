/*
 * Shows a dialog where a user picks a kick reason and a duration, then sends a signed kick or
 * block request for userId in the room channel_id and closes once the server accepts it. initViews
 * chooses the owner or non-owner string arrays and fills the two spinners. It keeps the current
 * picks in two local strings that the spinner listeners write and the button handlers read.
 * Requests go through a BasePresenter attached to this dialog, which answers in onSuccess or
 * onFailed, matched by URL path. isOwnerRoom must be set before the dialog is first shown, since
 * onCreate reads it to pick arrays and button visibility.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import app.binding.BlockKickDialogBinding
import app.config.UrlConfig
import app.util.UrlSigner
import com.telteto.vgame.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.BaseBean
import java.util.ArrayList

/**
 * Dialog for kicking or blocking a user from a room.
 *
 * Room owner: kicks via /Live/kickout_user and can block via /Live/blocked_user.
 * Otherwise: kicks via /Live/kickout_view_user with the selected duration.
 */
class KickUserDialog : Dialog, BaseView {

    /**
     * Held so each new message cancels the one still on screen instead of queueing behind it.
     */
    private var toast: Toast? = null
    private var binding: BlockKickDialogBinding? = null
    /**
     * Created in onCreate with this dialog attached as its view, so request results arrive in
     * onSuccess and onFailed.
     */
    private var presenter: BasePresenter? = null
    // Room owner mode
    var isOwnerRoom: Boolean = false
    // Id of the user to kick or block
    var userId: String = ""
    /**
     * Sent as room_id with every request.
     */
    var channel_id = ""

    /**
     * duration is the value sent to the server, and name is the label shown in the block spinner.
     */
    data class DataSelectBlock(val duration: String, val name: String)

    constructor(context: Context) : super(context, R.style.dialog2) {}

    /** Pairs each duration label with its duration value */
    private fun buildDurationList(names: Array<String>): ArrayList<DataSelectBlock> {
        // Entry i pairs names[i] with a fixed duration, so list index equals block spinner
        // position. names needs at least 7 entries, and at least 10 if it has more than 7, or
        // indexing throws.
        val list = ArrayList<DataSelectBlock>()
        list.add(DataSelectBlock("0", names[0]))
        list.add(DataSelectBlock("10", names[1]))
        list.add(DataSelectBlock("30", names[2]))
        list.add(DataSelectBlock("60", names[3]))
        list.add(DataSelectBlock("120", names[4]))
        list.add(DataSelectBlock("180", names[5]))
        list.add(DataSelectBlock("1440", names[6]))
        if (names.size > 7) {
            list.add(DataSelectBlock("4320", names[7]))
            list.add(DataSelectBlock("10080", names[8]))
            list.add(DataSelectBlock("43200", names[9]))
        }
        return list
    }

    fun showToast(msg: String?) {
        if (toast != null) {
            toast!!.cancel()
        }
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        toast?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BlockKickDialogBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        presenter = BasePresenter()
        presenter!!.attachView(this)
        initViews()
    }

    private fun initViews() {
        // Owner arrays are the default and are swapped below for non-owners.
        var listKickStrings = context.resources.getStringArray(R.array.list_kick)
        // Both strings are captured by the listeners, and an empty string means nothing usable is
        // selected.
        var strKick = ""
        var listTimeString = context.resources.getStringArray(R.array.list_time_block)
        var strBlock = ""
        // Only the room owner can block
        if (!isOwnerRoom) {
            listKickStrings = context.resources.getStringArray(R.array.list_kick_user)
            listTimeString = context.resources.getStringArray(R.array.list_time_kick_user)
            binding?.btnBlock?.visibility = View.GONE
        } else {
            binding?.btnBlock?.visibility = View.VISIBLE
        }
        // Built from the same array the block spinner shows, so list[position] is the duration of
        // the picked item.
        val list = buildDurationList(listTimeString)
        var adapterSpinner: ArrayAdapter<String> = ArrayAdapter<String>(
            context, android.R.layout.simple_dropdown_item_1line, listKickStrings
        )
        binding?.spinnerKick?.adapter = adapterSpinner
        binding?.spinnerKick?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                // Position 0 is a prompt entry, not a reason, and its text is reused as the
                // warning toast.
                if (position > 0) {
                    strKick = listKickStrings[position]
                    // Only the owner's kick button follows the reason alone; a non-owner's kick is
                    // enabled from the duration listener, which needs both picks.
                    if (isOwnerRoom) {
                        binding?.btnKick?.isEnabled = true
                    }
                } else {
                    strKick = ""
                    if (isOwnerRoom) {
                        binding?.btnKick?.isEnabled = false
                    }
                }
                binding?.btnBlock?.isEnabled = strBlock != "" && strKick != ""
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }
        adapterSpinner = ArrayAdapter<String>(
            context, android.R.layout.simple_dropdown_item_1line, listTimeString
        )
        binding?.spinnerBlock?.adapter = adapterSpinner
        binding?.spinnerBlock?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                var timeBlockStr = ""
                if (position > 0) {
                    // For example, position 3 gives list[3].duration, which is "60".
                    timeBlockStr = list[position].duration
                }
                strBlock = timeBlockStr
                // Non-owners use this spinner as the kick duration, so their kick button needs
                // both picks, like the owner's block button.
                if (isOwnerRoom) {
                    binding?.btnBlock?.isEnabled = strBlock != "" && strKick != ""
                } else {
                    binding?.btnKick?.isEnabled = strBlock != "" && strKick != ""
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }
        binding?.btnBlock?.setOnClickListener {
            // A "-" entry is rejected as well as an empty one.
            if (strBlock != "" && strBlock != "-" && strKick != "" && strKick != "-") {
                val signedParams = UrlSigner.buildUserParams(userId)
                signedParams["duration"] = strBlock
                signedParams["remark"] = strKick
                signedParams["room_id"] = channel_id
                presenter?.loadNetData(
                    UrlConfig.getMirrorUrl() + "/Live/blocked_user", signedParams, BaseBean::class.java, false
                )
                // Both buttons stay off while the request runs, until a spinner selection enables
                // them again.
                binding?.btnKick?.isEnabled = false
                binding?.btnBlock?.isEnabled = false
            } else {
                // Prompts for the reason if none is picked, otherwise for the duration.
                showToast(if (strKick == "") listKickStrings[0] else listTimeString[0])
            }

        }
        binding?.btnKick?.setOnClickListener {
            if (strKick != "" && strKick != "-") {
                val signedParams = UrlSigner.buildUserParams(userId)
                signedParams["remark"] = strKick
                signedParams["room_id"] = channel_id
                // The owner's kick sends only the signed user params, remark and room_id.
                if (isOwnerRoom) {
                    presenter?.loadNetData(
                        UrlConfig.getMirrorUrl() + "/Live/kickout_user", signedParams, BaseBean::class.java, false
                    )
                } else {
                    // Non-owner kicks also send the target as kicked_id and the chosen duration.
                    signedParams["kicked_id"] = userId
                    signedParams["duration"] = strBlock
                    presenter?.loadNetData(
                        UrlConfig.getMirrorUrl() + "/Live/kickout_view_user", signedParams, BaseBean::class.java, false
                    )
                }
                binding?.btnKick?.isEnabled = false
            } else {
                showToast(listKickStrings[0])
            }
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun <B> onSuccess(url: String?, bean: B) {
        // Removes the mirror base so the path can be compared with the three endpoints.
        val actionUrl = url?.replace(UrlConfig.getMirrorUrl(), "", false)
        if (actionUrl != null)
            if (actionUrl == "/Live/kickout_user" || actionUrl == "/Live/kickout_view_user" || actionUrl == "/Live/blocked_user") {
                bean as BaseBean
                // Shows the response code as the toast, then closes the dialog only for these
                // endpoints.
                showToast(bean.code)
                dismiss()
            }
    }

    override fun <B> onFailed(url: String?, msg: String?, bean: B) {
        val actionUrl = url?.replace(UrlConfig.getMirrorUrl(), "", false)
        if (actionUrl != null)
            if (actionUrl == "/Live/kickout_user" || actionUrl == "/Live/kickout_view_user" || actionUrl == "/Live/blocked_user") {
                // On failure the dialog stays open with the server message, so the user can change
                // a pick and retry.
                showToast(msg)
            }
    }

}
