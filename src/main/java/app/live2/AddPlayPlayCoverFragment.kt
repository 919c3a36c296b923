/*
 * Drives a clip publish screen with a cover image, a caption, a coupon price row, a horizontal
 * list of sale-day choices and a content-mode toggle, and reports each user choice to a host
 * through PlayPlayCallback. initData reads the arguments and stored preferences, may request an
 * existing clip's data, builds the day list from a pipe-separated preference string and, when the
 * app is not ready, preselects the default day. The coupon dialog and the loaded clip data both
 * set price, show the coupon text and enable the day choices, while setSellDaysVisible(false) and
 * onResellClick clear them. Every report goes through the nullable listener, so nothing reaches
 * the host until setListener is called.
 */
package app.live2

import android.content.Context
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.AppConfig
import app.binding.AddPlayPlayPicCoverBinding
import app.adapter.SellDaysAdapter
import app.log.Logger
import app.util.GlideImageLoader
import app.util.ParamsBuilder
import app.util.ShopIconStyler
import kotlin.text.Charsets
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.PlayPlayBean
import com.telteto.vgame.bean.SellDaysBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.CouponInputDialog

class AddPlayPlayCoverFragment : MvpFragment<AddPlayPlayPicCoverBinding>() {

    /**
     * Assigned in initData; loadCover and showCouponDialog read it, so calling either earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context
    private var listener: PlayPlayCallback? = null
    /**
     * Null means no price is chosen. It is passed to CouponInputDialog as the starting value, set
     * by a confirmed dialog or by loaded clip data, and cleared by onResellClick.
     */
    var price: Int? = null
    private var adapter: SellDaysAdapter? = null
    /**
     * The same list instance is handed to SellDaysAdapter, so the code changes its items in place
     * and then calls notifyDataSetChanged to redraw them.
     */
    var sellDays: MutableList<SellDaysBean> = mutableListOf()
    /**
     * Has no backing field and reads or writes the caption edit text directly, so it needs the
     * view binding to exist.
     */
    var caption: String
        get() = binding.etAddPlayPlay.text.toString()
        set(value) { binding.etAddPlayPlay.setText(value) }
    private var couponText: String = ""
    var vid: String = ""
    var type: String = ""

    var videoPath: String = ""
    var resellMode: Boolean = false

    companion object

    /**
     * Events the host receives. onResume is forwarded from the fragment's own onResume, not from a
     * user action.
     */
    interface PlayPlayCallback {
        fun onContentModeSelected(mode:String)
        fun onPriceSelected(price: Int)
        fun onDaySelected(days: String)
        fun onConfirm()
        fun onClose()
        fun onResume()
        fun onBack()
        fun onPublish()
        fun onReset()
    }

    override fun getViewBinding(): AddPlayPlayPicCoverBinding {
        return AddPlayPlayPicCoverBinding.inflate(layoutInflater)
    }

    /**
     * Decodes with DEFAULT flags and reads the bytes as UTF-8. On any exception the input comes
     * back unchanged, so a caption that is not valid Base64 is shown as stored.
     */
    private fun decodeBase64(encoded: String): String {
        return try {
            val decodedBytes = android.util.Base64.decode(encoded, android.util.Base64.DEFAULT)
            String(decodedBytes, Charsets.UTF_8)
        } catch (e: Exception) {
            encoded
        }
    }

    fun setListener(input: PlayPlayCallback) {
        listener = input
    }

    override fun initData() {
        mContext = requireContext()
        Logger.log("test addplayplaypiccover argument " + arguments?.getString("vid", ""))
        Logger.log("test addplayplaypiccover argument " + arguments?.getString("type", ""))
        // If arguments is null, the safe call yields null and toString() turns it into the text
        // "null", not "".
        vid = arguments?.getString("vid", "").toString()
        type = arguments?.getString("type", "").toString()

        Logger.log("test addplayplaypiccover argument vidFromEdit $vid")

        // Bundle.getString with a default returns "" for a missing key, so this holds whenever
        // arguments exist. The reason row is then shown, and data is requested only for a
        // non-empty vid.
        if( arguments?.getString("vid", "") != null) {
            binding.tvReason.visibility = View.VISIBLE
            if( vid != "") {
                val map = ParamsBuilder.getBaseParams()
                map["ref_account"] = UserPreferences.getCpRefAcc()
                map["vid"] = vid
                // The reply arrives in onSuccess, which matches on this exact URL string, so the
                // two must stay identical.
                mPresenter.loadNetData((UrlConfig.clientVersion + "/PlayPlay/get_data_clip")
                    , map
                    , PlayPlayBean::class.java
                )
            }
        }

        // Resell mode locks the caption, the coupon row and the price cancel button, and relabels
        // the publish button.
        if( type == "resell") {
            binding.etAddPlayPlay.isEnabled = false
            binding.tvPublish.text = getString(R.string.text_resell)
            binding.llGiftSetting.isEnabled = false
            binding.flImgBtnCancelPrice.isEnabled = false
        }
        else {
            binding.etAddPlayPlay.isEnabled = true
            binding.llGiftSetting.isEnabled = true
            binding.flImgBtnCancelPrice.isEnabled = true
            binding.tvPublish.text = getString(R.string.text_publish)
        }


        // The !! requires the stored minimum to be non-null. couponText holds only the formatted
        // number here; initSellDays or a chosen price replaces it with the coupon label.
        val minCoupon = AppPreferences.getCpMinPlayplayClip()
        couponText = AppConfig.formatIntWithCommas(minCoupon!!)

        // When ready, the price, day and link rows are all hidden. Otherwise the price and day
        // rows show only when the upload-lock flag equals 1.
        if (AppPreferences.isReady) {
            binding.llPriceSetting.visibility = View.GONE
            binding.llSellDaysSetting.visibility = View.GONE
            binding.llAddLink.visibility = View.GONE
            binding.llAddLinkRow.visibility = View.GONE
        } else {
            val isUploadLock = AppPreferences.getCpIsUploadLockPlayplay()
            if (isUploadLock == 1) {
                binding.llPriceSetting.visibility = View.VISIBLE
                binding.llSellDaysSetting.visibility = View.VISIBLE
            } else {
                binding.llPriceSetting.visibility = View.GONE
                binding.llSellDaysSetting.visibility = View.GONE
            }
        }

        // The adapter is built only while an activity is attached; if not, it stays null and every
        // later adapter?. call does nothing.
        adapter = activity?.let { SellDaysAdapter(sellDays, it, object : SellDaysAdapter.OnDayClickListener {
            // Marks the tapped day, reports it, then clears every other day, so at most one stays
            // selected after a tap.
            override fun onDaySelected(position: Int, day: String) {
                sellDays[position].selected = true
                listener?.onDaySelected(day)
                // 不選中別的項
                for (i in sellDays.indices) {
                    if (i != position) sellDays[i].selected = false
                }
                adapter?.notifyDataSetChanged()
            }
        }) }
        binding.rvDays.apply {
            // Lays the day choices out in one horizontal row.
            layoutManager = activity?.let { LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false) }
            adapter = this@AddPlayPlayCoverFragment.adapter
        }

        val dataDays = AppPreferences.getCpSellDaysClip()
        Logger.log( "test addplayplay dataDays " + dataDays)
        Logger.log( "test addplayplay price " + price)

        // For example, "3|7|30" yields three beans, each unselected and disabled until a price
        // enables them.
        if( dataDays != "") {
            val resultArray = dataDays!!.split("|")

            for (i in resultArray.indices) {
                sellDays.add(SellDaysBean(resultArray[i], selected = false, enable = false))
            }

            adapter?.notifyDataSetChanged()
        }

        // Default-day preselection runs only when not ready, which matches the price and day rows
        // being visible.
        if (!AppPreferences.isReady) initSellDays()

    }

    /**
     * Skips everything when the default is empty or "0". With default "7" and days 3, 7 and 30, it
     * reports the minimum price, selects the 7 and reports it, and enables all three. toInt throws
     * on a non-numeric entry.
     */
    private fun initSellDays() {
        val minCoupon = AppPreferences.getCpMinPlayplayClip()
        val defaultSellDays = AppPreferences.getCpSellDaysDefaultClip()
        val daysToInt = if( defaultSellDays != "" ) defaultSellDays!!.toInt() else 0

        if (daysToInt != 0) {
            listener?.onPriceSelected(minCoupon!!)
            couponText =
                AppConfig.formatIntWithCommas(minCoupon!!) + " " + getString(R.string.coupon)
            binding.tvPrice.text = couponText
            for (i in sellDays.indices) {
                if (daysToInt == sellDays.get(i).tvDays.toInt()) {
                    sellDays.get(i).selected = true
                    listener?.onDaySelected(sellDays.get(i).tvDays)
                }
                sellDays[i].enable = true
            }
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Does nothing when ready. An empty or null name shows the add row, and a non-empty name shows
     * the filled row with that name. The icon style is applied in both cases.
     */
    fun setLinkInfo(name: String?, iconType: Int) {
        if (AppPreferences.isReady) return
        val isEmpty = name.isNullOrEmpty()
        binding.llAddLinkRow.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.llAddLink.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.tvAddLinkValue.text = if (isEmpty) getString(R.string.text_product_name_hint) else name
        ShopIconStyler.applyIconStyle(binding.imgAddLinkIcon, iconType)
    }

    /**
     * Shows the edit-cover row only once the cover is ready.
     */
    fun setCoverReady(ready: Boolean) {
        binding.llEditCover.visibility = if (ready) View.VISIBLE else View.GONE
    }

    fun loadCover(uri: Uri?) {
        GlideImageLoader.loadCenterCropUri(mContext, uri, binding.imgVideoClip)
    }

    /**
     * Wires each view to its handler. The handler names differ from the callbacks they send, for
     * example flBtnReturn sends onPublish and llAddLink sends onBack.
     */
    override fun initEvent() {
        super.initEvent()
        binding.imgVideoClip.setOnClickListener { onCloseClick(it) }
        binding.llEditCover.setOnClickListener { onCancelClick(it) }
        binding.tvPublish.setOnClickListener { onConfirmClick(it) }
        binding.llGiftSetting.setOnClickListener { onCouponClick(it) }
        binding.llAddLinkRow.setOnClickListener { onBackClick(it) }
        binding.llAddLink.setOnClickListener { onNextClick(it) }
        binding.flBtnReturn.setOnClickListener { onPublishClick(it) }
        binding.flImgBtnCancelPrice.setOnClickListener { onResellClick(it)}
        // The content warning row appears only when the stored sensitive flag is "1".
        if(UserPreferences.getSensitivePp() == "1") {
            binding.linearWaringContent.visibility = View.VISIBLE
        }
        else {
            binding.linearWaringContent.visibility = View.GONE
        }

        if( UserPreferences.getSensitiveTitle() != "") {
            binding.tvSensitive.text = UserPreferences.getSensitiveTitle()
        }

        binding.linearWaringContent.setOnClickListener { onContentModeClick(it) }
        // Toggles only on ACTION_UP, so one tap flips the switch once. The change is then reported
        // through the checked-change listener below.
        binding.rbContentMode.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if( event != null && event.action == MotionEvent.ACTION_UP) {
                    binding.rbContentMode.isChecked = !binding.rbContentMode.isChecked
                }
                return true // 消耗事件，阻止子视图自己处理
            }
        })


        binding.rbContentMode.setOnCheckedChangeListener { buttonView, isChecked ->
            onContentModeChanged(
                buttonView,
                isChecked
            )
        }
    }

    /**
     * Sends "1" when checked and "0" when unchecked. Setting isChecked in code also fires this
     * when the state changes, so onContentModeClick reports too.
     */
    fun onContentModeChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        Logger.log( "rbContentMode oncheck " + isChecked)
        if( isChecked ) {
            listener?.onContentModeSelected("1")
        }
        else {
            listener?.onContentModeSelected("0")
        }
    }

    fun onContentModeClick(it: View?) {
        Logger.log( "rbContentMode linearWaringContent onClick ")
        if( binding.rbContentMode.isChecked ) {
            binding.rbContentMode.isChecked = false
        }
        else {
            binding.rbContentMode.isChecked = true
        }
    }


    private fun onCloseClick(view: View) {
        listener?.onClose()
    }

    private fun onCancelClick(view: View) {
        listener?.onClose()
    }

    private fun onConfirmClick(view: View) {
        listener?.onConfirm()
    }

    private fun onCouponClick(view: View) {
        showCouponDialog()
    }


    private fun onBackClick(view: View) {
        listener?.onBack()
    }
    
    private fun onNextClick(view: View) {
        listener?.onBack()
    }

    fun onPublishClick(view: View) {
        listener?.onPublish()
    }

    /**
     * Clearing price makes the next coupon dialog open with no starting value.
     */
    fun onResellClick(view: View) {
        listener?.onReset()
        price = null
    }



    /**
     * The dialog cannot be cancelled. On confirm it reports the amount, stores it in price, shows
     * the formatted text, enables all day choices and then dismisses itself.
     */
    private fun showCouponDialog() {
        val dialog = CouponInputDialog(mContext, price)
        dialog.setConfirmedListener(object : CouponInputDialog.OnCouponConfirmedListener {
            override fun onCouponConfirmed(amount: Int) {
                listener?.onPriceSelected(amount)
                price = amount
                couponText =
                    AppConfig.formatIntWithCommas(amount) + " " + getString(R.string.coupon)
                binding.tvPrice.text = couponText
                for(i in sellDays.indices ) {
                    sellDays[i].enable = true
                }
                adapter?.notifyDataSetChanged()
                dialog.dismiss()
            }

        })
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Swaps the progress bar and the publish button so that only one is visible.
     */
    fun setProgressVisible( visible: Boolean ) {
        Logger.log("setShowProgressBar=" + visible )
        if( visible ) {
            binding.pbShowOnUploading.visibility = View.VISIBLE
            binding.tvPublish.visibility = View.GONE
        }
        else {
            binding.pbShowOnUploading.visibility = View.GONE
            binding.tvPublish.visibility = View.VISIBLE
        }
    }

    /**
     * True shows the price details and the cancel button but does not enable days; callers do
     * that. False shows the add button again and disables and deselects every day.
     */
    fun setSellDaysVisible( visible: Boolean ) {
        if( visible ) {
            binding.llGiftDetail.visibility = View.VISIBLE
            binding.flImgBtnCancelPrice.visibility = View.VISIBLE
            binding.flAddGift.visibility = View.GONE
        }
        else {
            binding.llGiftDetail.visibility = View.GONE
            binding.flImgBtnCancelPrice.visibility = View.GONE
            binding.flAddGift.visibility = View.VISIBLE
            for(i in 0 until sellDays.size ) {
                sellDays[i].enable = false
                sellDays[i].selected = false
            }
            adapter?.notifyDataSetChanged()
        }
    }

    fun setUploadVisible( visible: Boolean ) {
        if( visible ) {
            binding.flBtnReturn.visibility = View.VISIBLE
        }
        else {
            binding.flBtnReturn.visibility = View.GONE
        }
    }

    /**
     * Forwards each resume, including returning from another screen, to the host.
     */
    override fun onResume() {
        super.onResume()
        Logger.log("now open fm add play play pic cover")
        listener?.onResume()
    }

    override fun startLoad() {
    }


    /**
     * Handles only the clip-data reply; t is cast to PlayPlayBean, and only the first item of data
     * is used.
     */
    override fun <B> onSuccess(msg: String?, t: B) {
        if( msg == (UrlConfig.clientVersion + "/PlayPlay/get_data_clip") ) {
            Logger.log("onSuccess playplay_get_data_clip")
            val data = t as PlayPlayBean
            Logger.log("onSuccess data " + data)

            if( data.data.size > 0 ) {
                activity?.let { activity ->
                    GlideImageLoader.loadCenterCropForActivity(activity, data.data[0].path_cover_img_mobile, binding.imgVideoClip)
                }
                // The !! requires a non-null caption, which is Base64-decoded before it is shown.
                binding.etAddPlayPlay.setText(decodeBase64(data.data[0].video_caption!!))
                // A null use_coins also passes this check; the safe call then leaves price null,
                // which takes the reset branch. For "200", price becomes 200, onPriceSelected(200)
                // is sent, the price row is shown and the days are enabled. toInt throws on
                // non-numeric text.
                if( data.data[0].use_coins != "" ) {
                    data.data[0].use_coins.let {
                        price = data.data[0].use_coins?.toInt()
                    }
                    // A price of 0 leaves the day choices disabled and clears the preset minimum
                    // price (the clip stays free); any other price shows the price row and enables them.
                    if( price != null && price != 0 ) {
                        listener?.onPriceSelected(price!!)
                        couponText =
                            AppConfig.formatIntWithCommas(price!!) + " " + getString(R.string.coupon)
                        binding.tvPrice.text = couponText
                        setSellDaysVisible(true)
                        for(i in sellDays.indices ) {
                            sellDays[i].enable = true
                        }
                    }
                    else {
                        listener?.onReset()
                        for(i in sellDays.indices ) {
                            sellDays[i].enable = false
                        }
                    }
                    adapter?.notifyDataSetChanged()
                }

                // The !! requires a full video path in the reply.
                videoPath = data.data[0].path_video_full!!
                // Statuses "3" to "6" each show one review or resell message. Any other non-empty
                // status hides the reason row, and an empty status leaves it as initData set it.
                if( data.data[0].is_status != "" ) {
                    when( data.data[0].is_status ) {
                        "3" -> {
                            binding.tvReason.text = getString(R.string.text_reviewing)
                            binding.tvReason.visibility = View.VISIBLE
                        }
                        "4" -> {
                            binding.tvReason.text = getString(R.string.text_review_fail)
                            binding.tvReason.visibility = View.VISIBLE
                        }
                        "5" -> {
                            binding.tvReason.text = getString(R.string.text_resell)
                            binding.tvReason.visibility = View.VISIBLE
                        }
                        "6" -> {
                            binding.tvReason.text = getString(R.string.text_reject_Cover_Photo)
                            binding.tvReason.visibility = View.VISIBLE
                        }
                        else -> {
                            binding.tvReason.visibility = View.GONE
                        }
                    }
                }
            }

        }
    }
}
