/*
 * Shows a bottom sheet with one switch whose starting state comes from the "status" argument and
 * whose changes go to a ToggleListener supplied by the caller. The caller must set the listener
 * before the sheet is created, since onCreate closes a sheet that has none. onCreate inflates the
 * binding, onCreateView copies the string arguments into fields, and onViewCreated wires up the
 * close icon and the switch. When the stored user VIP flag is "0", the switch is put back to on
 * and a prompt offers to open VipBuyActivity, passing on the VIP-related argument values as
 * extras.
 */
package com.telteto.vgame.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telteto.vgame.R
import com.telteto.vgame.activity.VipBuyActivity
import com.telteto.vgame.data.UserPreferences

import app.binding.CustomBottomDialogBinding
import app.log.Logger

class VipBottomSheetDialog() : BottomSheetDialogFragment() {
    /** The context is taken from the host at attach, so the fragment manager can re-create the sheet. */
    constructor(mContext: Context) : this()

    /**
     * Set in onAttach from the host and used to build ConfirmDialog2; because it is lateinit,
     * reading it before attach throws.
     */
    private lateinit var mContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * Created in onCreate and always read through ?., so the view steps quietly do nothing while
     * it is null.
     */
    var binding: CustomBottomDialogBinding? = null
    /**
     * This field and those below are copied from the arguments in onCreateView; with no arguments
     * bundle each one becomes the text "null", because toString on a null value gives that.
     */
    var status = ""
    var coupon = ""
    var isVip = ""
    var remainVip = ""
    var chatColor = ""
    var expireVip = ""
    var isVipRank = ""
    var imgVipRank = ""
    override fun getTheme(): Int {
        return R.style.NoBackgroundDialogTheme
    }

    // 1. Khai báo interface
    interface ToggleListener {
        /**
         * Receives the switch's new checked state, and only when the stored user VIP flag is not
         * "0".
         */
        fun onToggled(isChecked: Boolean)
    }
    // 3. Liên kết interface với biến listener
    private var listener: ToggleListener? = null

    // 4. Hàm setter
    fun setListener(listenerNew: ToggleListener) {
        this.listener = listenerNew
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A re-created sheet has lost the caller's listener, so it closes rather than show a
        // switch that saves nothing.
        if (listener == null) dismiss()

        // Inflate với binding
        binding = CustomBottomDialogBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 배경 설정
        binding?.root?.setBackgroundResource(R.drawable.bg_card_white_center)
        status = (arguments?.getString("status", "")).toString()
        coupon = (arguments?.getString("coupon", "")).toString()

        isVip = (arguments?.getString("is_vip", "")).toString()
        remainVip = (arguments?.getString("remain_vip", "")).toString()
        chatColor = (arguments?.getString("chat_color", "")).toString()
        expireVip = (arguments?.getString("expire_vip", "")).toString()
        isVipRank = (arguments?.getString("is_vip_rank", "")).toString()
        imgVipRank = (arguments?.getString("img_vip_rank", "")).toString()
        Logger.log("test arguments status $status | $arguments")
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.log("test onViewCreated arguments status $status")
        // The switch starts on only when status is exactly "0"; for example "1", an empty string
        // or "null" leave it off.
        binding?.switchBottom?.setChecked(status == "0")
        binding?.imgClose?.setOnClickListener {
            dismiss()
        }
        binding?.switchBottom?.setOnCheckedChangeListener { buttonView, isChecked ->
            Logger.log("test switchBottomFrag $isChecked")
            // The check reads the stored preference, not the isVip argument, so the two values can
            // differ.
            if (UserPreferences.getUserIsVip() == "0") {
                // Puts the switch back to on for a non-VIP user through setCheckedNoEvent rather
                // than setChecked, and the listener is not called.
                binding?.switchBottom?.setCheckedNoEvent(true)  // 다시 ON으로 복원
                val vipPromptDialog = ConfirmDialog2(mContext)
                vipPromptDialog.show()
                vipPromptDialog.setMessage(getString(R.string.text_close))
                vipPromptDialog
                    .setExtraText(getString(R.string.vip_menu_buy))
                vipPromptDialog.setTitle(getString(R.string.text_you_don_vip))
                vipPromptDialog.setListener(object : ConfirmDialog2.ConfirmListener {
                    override fun onCancel() {

                    }

                    // Opens VipBuyActivity with FLAG_ACTIVITY_CLEAR_TOP and passes the seven
                    // argument values under the same keys they were read from, so that screen
                    // receives the caller's VIP data.
                    override fun onAccept() {
                        val intent = Intent(activity, VipBuyActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.putExtra("coupon", coupon)
                        intent.putExtra("is_vip", isVip)
                        intent.putExtra("remain_vip", remainVip)
                        intent.putExtra("chat_color", chatColor)
                        intent.putExtra("expire_vip", expireVip)
                        intent.putExtra("is_vip_rank", isVipRank)
                        intent.putExtra("img_vip_rank", imgVipRank)
                        startActivity(intent)
                    }

                })

            } else listener?.onToggled(isChecked)
        }
        binding?.imgClose?.setOnClickListener(View.OnClickListener { dismiss() })
    }
}
