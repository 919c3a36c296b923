/*
 * Lets the user pick a gift and an amount for a locked room, checks the total against limits read
 * from AppPreferences, and hands the choice to a GiftSelectListener. onCreateView inflates the
 * layout, attaches a BasePresenter and requests the live gift list. It also registers a
 * GiftSelector listener that records the tapped gift. onSuccess turns the returned list into tabs
 * of GiftPagerFragment pages. Confirm checks the selection, the amount and the totals in a fixed
 * order, and stops with a toast at the first failure. The GiftSelector registration is global
 * state, so onDestroyView removes it only if it is still this dialog's.
 */
package com.telteto.vgame.dialog

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.binding.GiftLockRoomDialogBinding
import com.google.android.material.tabs.TabLayout
import com.telteto.vgame.R
import com.telteto.vgame.activity.LoginActivity
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.GiftLiveBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UrlConfig
import app.auth.AppConfig
import app.motion.GiftSelector
import app.live2.GiftPagerFragment
import app.log.Logger
import app.adapter.FragmentTabAdapter
import app.settings.PreferenceStore
import app.util.ParamsBuilder
import app.util.RoomTags

class LockRoomGiftDialog : DialogFragment(),
    BaseView, View.OnClickListener {
    private var binding: GiftLockRoomDialogBinding? = null
    var presenter: BasePresenter? = null
    private var loadingDialog: PreferenceStore? = null
    private var currentLabel: String = ""
    private var currentTitle: String = ""
    private var currentHint: String = ""
    private var selectedGift: GiftLiveBean.MoreGiftBean?=null
    private var giftListener: GiftSelector.GiftUpdateListener? = null
    /**
     * Starts at "1" but is overwritten with the typed text on every confirm, before any check
     * runs.
     */
    private var amount  = "1"

    private var listener: GiftSelectListener? = null
    private val giftList = mutableListOf<Any>()

    /**
     * Gates gift selection. The only place shown that sets it back to true is a failed
     * "/Gift/giveGift" call.
     */
    private var sendEnabled = true
    private var submitEnabled = true
    private val baseUrl = UrlConfig.apiUrl


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // The dialog built by super is discarded. A full-screen translucent one with no title bar
        // is returned instead.
        return Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
            .apply {
                window!!.requestFeature(Window.FEATURE_NO_TITLE)
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Pans the window when the keyboard opens, so the focused amount field stays
                // visible.
                window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            }
    }

    interface GiftSelectListener {
        fun onConfirm(gift: GiftLiveBean.MoreGiftBean?, amount: String)
        fun onCancel()
    }

    fun setListener(listener: GiftSelectListener) {
        this.listener = listener
    }



    override fun hideLoading() {
        TODO("Not yet implemented")
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_confirm -> {
        val s = binding?.editTextNumberLockRoom?.text
        // An empty field becomes "0", so it is rejected by the amount check below instead of
        // reaching toInt.
        val su = if (TextUtils.equals(s.toString(), "")) "0" else s.toString()
        amount  = su
        // The gift is checked first, so with no gift and no amount only the gift toast appears.
        if (this.selectedGift == null) {
            Toast.makeText(context, context?.getString(R.string.text_unlock_gift_not_select), Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.equals("",su) || TextUtils.equals("0",amount)){
            Toast.makeText(context, context?.getString(R.string.text_unlock_gift_not_number), Toast.LENGTH_SHORT).show()
            return
        }
                val goldValue = selectedGift!!.gold.toInt()
                // Example: gold 50 and amount 3 give 150. With a minimum of 100 and a maximum of
                // 1000 this passes, but amount 1 gives 50 and shows the minimum toast.
                val totalValue = goldValue * this.amount.toInt()
                val minValue = AppPreferences.getLockRoomCouponMin().toInt()
                val maxValue = AppPreferences.getLockRoomCouponMax().toInt()
                val amountMax = AppPreferences.getLockRoomAmountMax().toInt()
                if (totalValue < minValue){
                    Toast.makeText(context, context?.getString(R.string.text_unlock_gift_not_price) +" "+AppConfig.formatIntWithCommas(minValue)+" "+context?.getString(R.string.text_coupon), Toast.LENGTH_SHORT).show()
                    return
                }
                if (totalValue > maxValue){
                    Toast.makeText(context, context?.getString(R.string.text_unlock_gift_not_price_max)+" "+AppConfig.formatIntWithCommas(maxValue)+" "+context?.getString(R.string.text_coupon), Toast.LENGTH_SHORT).show()
                    return
                }
        // The per-entry cap is checked only after the total is within bounds.
        if (this.amount.toInt() > amountMax){
            Toast.makeText(context, context?.getString(R.string.text_unlock_gift_not_amount) +" "+AppConfig.formatIntWithCommas(amountMax)+" "+context?.getString(R.string.text_coupon), Toast.LENGTH_SHORT).show()
            return
        }
        // With no listener set, confirming does nothing and dismiss() is not called.
        listener?.run {
            onConfirm(selectedGift, amount)
            dismiss()
        }
            }
            R.id.btn_cancel -> {
                // Cancel always dismisses, even when no listener is set.
                listener?.onCancel()
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = GiftLockRoomDialogBinding.inflate(inflater, container, false)
        loadingDialog = PreferenceStore(requireActivity())
        presenter = BasePresenter()
        presenter!!.attachView(this)

        // Called before the listener is registered below.
        GiftSelector.setSource("lock_room")
        val body: HashMap<String, String> =
            ParamsBuilder.getBaseParams()!!
        body["type"] = RoomTags.liveTag
        // Responses come back through onSuccess and onFailed, which match on this path after
        // removing baseUrl.
        presenter!!.loadNetData(
            baseUrl + "/Gift/giftList_Live", body,
            GiftLiveBean::class.java, false
        )


        Logger.log("AmountMax = "+ AppPreferences.getLockRoomAmountMax())
        // Limits typing to the digit count of the cap. For example, "500" allows 3 characters, so
        // 999 passes this filter but fails the amount check on confirm.
        binding?.editTextNumberLockRoom?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(AppPreferences.getLockRoomAmountMax().length))

        binding?.btnCancel?.setOnClickListener(this)
        binding?.btnConfirm?.setOnClickListener(this)

        giftListener = object : GiftSelector.GiftUpdateListener {
            override fun onGiftSelected(mGiftLiveBean: GiftLiveBean.MoreGiftBean) {
                // Taps while sendEnabled is false leave the previous selection unchanged.
                if (sendEnabled){
                    selectedGift = mGiftLiveBean
                    // The language "th" shows the Thai description. Any other value, including
                    // null, shows the English one.
                    if (TextUtils.equals("th",loadingDialog?.getLanguageVgame()))binding?.tvDescription?.text = mGiftLiveBean.gift_description_th else binding?.tvDescription?.text = mGiftLiveBean.gift_description_en
                    Logger.log("Gift = " + mGiftLiveBean.name)
                }

            }
        }
        GiftSelector.setListener(giftListener)


        return binding?.root
    }

    override fun onDestroyView() {
        // The identity check leaves in place a listener that another owner registered after this
        // one.
        if (GiftSelector.selectListener() === giftListener) {
            GiftSelector.setListener(null)
        }
        giftListener = null
        super.onDestroyView()
    }

    override fun <B> onFailed(
        url: String?, message: String?,
        result: B
    ) {
        // Stripping baseUrl leaves the endpoint path, such as "/Gift/giveGift", that the branches
        // compare against.
        val path = url?.replace(baseUrl, "")
        if (path == "/Gift/giveGift") {
            sendEnabled = true
            submitEnabled = true
        }
        // A null message gets a generic toast, and no other handling.
        if (message== null){
            Toast.makeText(context, "Unknown exception", Toast.LENGTH_SHORT).show()
        }else{
            when (message) {
                "USER_ID_HAS_BEEN_BANNED" -> {
                    // Underscores are shown as spaces, and the login screen is then started.
                    Toast.makeText(context,
                        message
                        .replace("_", " "), Toast.LENGTH_SHORT).show()
                    requireContext().startActivity(Intent(context,LoginActivity::class.java))
                }
                else -> {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun <B> onSuccess(
        url: String?,
        result: B
    ) {
        val path = url?.replace(baseUrl, "")
                if (path == "/Gift/giftList_Live") {
                    val mGiftLiveBean = result as GiftLiveBean
                    val titles = mutableListOf<String>()
                    val fragments = mutableListOf<GiftPagerFragment>()
                    // Each category in data becomes one tab title and one page built from a copy
                    // of its moregift list. Two categories give two tabs.
                    for (i in 0 until mGiftLiveBean.data.size) {
                        titles.add(mGiftLiveBean.data.get(i).type_name)
                        val gift = GiftPagerFragment.newInstance(
                            ArrayList<GiftLiveBean.MoreGiftBean>(
                                mGiftLiveBean.data.get(i).moregift
                            ), arrayListOf()
                        )
                        // A null page from newInstance is skipped, but its title is still added.
                        gift?.let { fragments.add(it) }
                    }
                    val fragmentTabAdapter = FragmentTabAdapter(childFragmentManager, titles, fragments)
                    binding?.tabGroup?.setTabGravity(TabLayout.GRAVITY_FILL)
                    binding?.tabGroup?.setupWithViewPager(binding?.viewPager!!)
                    binding?.viewPager?.adapter = fragmentTabAdapter
                }
    }

    override fun showLoading() {
        TODO("Not yet implemented")
    }
}
