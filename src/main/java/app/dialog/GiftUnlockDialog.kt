/*
 * Full-screen transparent dialog for choosing a gift and a count, which are handed to a
 * GiftUnlockListener once they pass limits read from PrefsStore. onCreateView starts the
 * /Gift/giftList_Live request, caps the count field's length and registers with GiftLiveHub to get
 * gift picks. onSuccess turns the response into one GiftPagerFragment tab per category. onClick
 * checks the selection, the count, the total price range and the count maximum, then calls
 * onGiftConfirmed and dismisses. onDestroyView replaces the hub listener with a no-op.
 */
package app.dialog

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
import androidx.fragment.app.Fragment
import app.account.LoginHelper
import app.adapter.TabPagerAdapter
import app.binding.GiftLockRoomBinding
import app.config.PrefsStore
import app.config.UrlConfig
import app.fragment.GiftPagerFragment
import app.log.Logger
import app.settings.PreferenceStore
import app.util.ChatTypes
import app.util.UrlSigner
import com.google.android.material.tabs.TabLayout
import com.telteto.vgame.activity.LoginActivity
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.GiftLiveBean
import io.rong.imkit.R
import live.GiftLiveHub

class GiftUnlockDialog : DialogFragment(), BaseView, View.OnClickListener {

    private var binding: GiftLockRoomBinding? = null
    private var langHelper: PreferenceStore? = null

    private var presenter: BasePresenter? = null

    private var listener: GiftUnlockListener? = null
    private var titleText = ""
    private var subtitleText = ""
    private var hintText = ""

    /**
     * Last text read from the count field; empty input is stored as "0".
     */
    private var amount = "1"
    private val giftList = ArrayList<GiftLiveBean.MoreGiftBean>()

    /**
     * Prefix stripped from callback URLs in onSuccess and onFailed to match the endpoint paths.
     */
    private val baseUrl = UrlConfig.getBaseUrlSecondary()

    private var selectedGift : GiftLiveBean.MoreGiftBean? = null

    /**
     * Gift picks from the hub are accepted only while canSubmit is true; onFailed sets it back to
     * true after a /Gift/giveGift failure.
     */
    private var canSubmit = true
    private var canClick = true

    interface GiftUnlockListener {
        fun onGiftConfirmed(gift: GiftLiveBean.MoreGiftBean?, count: String)
        fun onCancel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // The dialog built by super is not used; this one has a transparent full-screen theme and
        // no title.
        val dialog = Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // ADJUST_PAN moves the window to keep the count field visible when the keyboard opens,
        // instead of resizing it.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = GiftLockRoomBinding.inflate(inflater, container, false)
        langHelper = PreferenceStore(requireActivity())
        // Initialize presenter first

        presenter = BasePresenter()
        presenter!!.attachView(this)
        GiftLiveHub.INSTANCE.setText("lock_room")
        // Load network data
        val params = UrlSigner.buildBaseParams()
        params["type"] = ChatTypes.getLiveType()
        presenter!!.loadNetData(baseUrl + "/Gift/giftList_Live", params, GiftLiveBean::class.java, false)

        Logger.requireMessage("AmountMax = ${PrefsStore.getLockRoomAmountMax()}")
        // The length limit is the number of characters in the max amount. Example: max "500"
        // allows up to 3 digits, so "999" can be typed and is then rejected by the count check in
        // onClick.
        binding?.editTextNumberLockRoom?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(PrefsStore.getLockRoomAmountMax().length))

        // Setup button listeners
        binding?.btnCancel?.setOnClickListener(this)
        binding?.btnConfirm?.setOnClickListener(this)

        // A gift picked in the pager becomes the selection. The Thai description is shown when the
        // language is "th", otherwise the English one.
        GiftLiveHub.setListener(object : GiftLiveHub.GiftListener {
            override fun onMoreGift(mGiftLiveBean: GiftLiveBean.MoreGiftBean) {
                if (canSubmit == true) {
                    selectedGift = mGiftLiveBean
                    if (TextUtils.equals("th", langHelper?.getLanguageVgame())) {
                        binding?.tvDescription?.setText(mGiftLiveBean.gift_description_th)
                    } else {
                        binding?.tvDescription?.setText(mGiftLiveBean.gift_description_en)
                    }
                    Logger.requireMessage("Gift = " + mGiftLiveBean.name)
                }
            }
        })

        return binding?.root
    }

    override fun onDestroyView() {
        // A no-op listener replaces this one so later hub picks no longer touch this dialog's
        // binding.
        GiftLiveHub.setListener(object : GiftLiveHub.GiftListener {
            override fun onMoreGift(mGiftLiveBean: GiftLiveBean.MoreGiftBean) {}
        })
        super.onDestroyView()
    }



    override fun hideLoading() {
        TODO("Not yet implemented")
    }

    override fun showLoading() {
        TODO("Not yet implemented")
    }

    override fun <B : Any?> onSuccess(url: String?, b: B) {
        // Only the gift list response builds tabs; other URLs are ignored.
        if (url?.replace(baseUrl, "") == "/Gift/giftList_Live") {
            val giftLiveBean = b as GiftLiveBean
            val typeNames = ArrayList<String>()
            val fragments: MutableList<Fragment> = ArrayList()

            // One tab title and one GiftPagerFragment per category, at the same index.
            for (i in 0..<giftLiveBean.data.size) {
                typeNames.add(giftLiveBean.data.get(i).type_name)
                GiftPagerFragment.newInstance(java.util.ArrayList(giftLiveBean.data.get(i).moregift))
                    ?.let { fragments.add(it) }
            }
            val adapter: TabPagerAdapter = TabPagerAdapter(childFragmentManager, typeNames, fragments)
            binding?.tabGroup?.tabGravity = TabLayout.GRAVITY_FILL
            binding?.tabGroup?.setupWithViewPager(binding?.viewPager!!)
            binding?.viewPager?.adapter = adapter

        }
    }

    override fun <B> onFailed(url: String?, message: String?, b: B) {
        // Only a giveGift failure resets the submit flags; the toast is shown for every failure.
        if (url?.replace(baseUrl,"") == "/Gift/giveGift") {
            // Reset flags on error
            canSubmit = true
            canClick = true
        }
        // Show the error message
        when (message) {
            "USER_ID_HAS_BEEN_BANNED" -> {
                // The banned message is shown with spaces instead of underscores, and the login
                // screen is opened. A null message shows "Unknown exception" instead.
                Toast.makeText(context, message.replace("_", " "), Toast.LENGTH_SHORT).show()
                requireContext().startActivity(Intent(context, LoginActivity::class.java))
            }
            else -> {
                Toast.makeText(
                    context,
                    message ?: "Unknown exception",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    }


    override fun onClick(view: View) {
        when (view.id) {
            // Cancel tells the listener, if any, and then dismisses below.
            R.id.btn_cancel -> listener?.onCancel()
            com.telteto.vgame.R.id.btn_confirm -> {
                var hideInput = "0"
                if(TextUtils.equals(binding?.editTextNumberLockRoom?.text.toString(),"")) {
                    hideInput = "0"
                } else {
                    hideInput = binding?.editTextNumberLockRoom?.text.toString()
                }
                // The count is stored before the selection check, so it is kept even when that
                // check fails.
                amount = hideInput
                if (selectedGift == null) {
                    Toast.makeText(context, context?.getString(com.telteto.vgame.R.string.text_unlock_gift_not_select), Toast.LENGTH_SHORT).show()
                    return
                }

                // Empty input has already become "0", so both cases show the same "not a number"
                // message.
                if(TextUtils.equals("",amount) || TextUtils.equals("0",amount)){
                    Toast.makeText(context, context?.getString(com.telteto.vgame.R.string.text_unlock_gift_not_number), Toast.LENGTH_SHORT).show()
                    return
                }

                // Example: gold "50" with count "3" gives a total of 150.
                val totalPrice = Integer.parseInt(selectedGift!!.getGold()) * Integer.parseInt(amount)

                val priceMin = Integer.parseInt(PrefsStore.getLockRoomCouponMin())
                val priceMax = Integer.parseInt(PrefsStore.getLockRoomCouponMax())
                val amountMax = Integer.parseInt(PrefsStore.getLockRoomAmountMax())

                // Example with min 100 and max 1000: a total of 150 passes, 50 gets the minimum
                // message, 1200 gets the maximum message.
                if(totalPrice < priceMin){
                    Toast.makeText(context, context?.getString(com.telteto.vgame.R.string.text_unlock_gift_not_price) + " " + LoginHelper.formatIntegerWithCommas(priceMin) + " " + context?.getString(com.telteto.vgame.R.string.text_coupon), Toast.LENGTH_SHORT).show()
                    return
                } else if(totalPrice > priceMax){
                    Toast.makeText(context, context?.getString(com.telteto.vgame.R.string.text_unlock_gift_not_price_max) + " " + LoginHelper.formatIntegerWithCommas(priceMax) + " " + context?.getString(com.telteto.vgame.R.string.text_coupon), Toast.LENGTH_SHORT).show()
                    return
                }

                // The count maximum is checked only after the total price is in range.
                if(Integer.parseInt(amount) > amountMax){
                    Toast.makeText(context, context?.getString(com.telteto.vgame.R.string.text_unlock_gift_not_amount) + " " + LoginHelper.formatIntegerWithCommas(amountMax) + " " + context?.getString(com.telteto.vgame.R.string.text_coupon), Toast.LENGTH_SHORT).show()
                    return
                }

                // With no listener set, confirm returns without dismissing.
                if (listener == null) {
                    return
                }
                listener!!.onGiftConfirmed(selectedGift, amount)
            }
            else -> return
        }
        // Reached by cancel and by a confirm that passed every check; other views and failed
        // checks return first.
        dismiss()
    }

    /**
     * Must be called by the owner for confirm to deliver the gift and close the dialog.
     */
    fun setListener(listener: GiftUnlockListener) {
        this.listener = listener
    }
}
