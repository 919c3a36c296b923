/*
 * Gathers the call-site settings through setters before show. On btnStart it checks the typed
 * coupon count against the configured minimum and the balance, then posts /Gift/giveGift. The
 * request goes to apiBaseUrl only in live mode with a base set, and to the main URL otherwise. It
 * carries pk_id and round_id only when a PK id was given. The button stays disabled while a
 * request is out: success shows a toast and closes, and failure enables the button again and shows
 * the server code or alert.
 */
package com.telteto.vgame.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import app.binding.DialogRedpacketMoneyBinding
import app.log.Logger
import app.util.ParamsBuilder
import com.telteto.vgame.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.GiftLiveBean
import com.telteto.vgame.bean.SendGiftBean
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences

/**
 * Sends a red pocket (a gift without a fixed price) into a room: the sender types how many coupons
 * it holds, at least the configured minimum and at most the balance.
 */
class RedPocketDialog(context: Context, private val gift: GiftLiveBean.MoreGiftBean) :
    Dialog(context, R.style.dialog), BaseView {

    private lateinit var binding: DialogRedpacketMoneyBinding
    private val presenter = BasePresenter()
    /**
     * Together with apiBaseUrl, chooses the host of the gift request.
     */
    private var liveMode = false
    private var apiBaseUrl = ""
    private var roomId = ""
    private var liveUserId = ""
    private var roomName = ""
    /**
     * Sender's balance as text, possibly with thousands separators; when it is empty or
     * unparseable, the balance check is skipped.
     */
    private var amount = ""
    private var liveTag = ""
    private var productName = ""
    private var source = ""
    /**
     * When set, the gift is sent for this PK round; roundId is sent only along with it.
     */
    private var pkId = ""
    private var roundId = ""

    fun setLiveMode(liveMode: Boolean) { this.liveMode = liveMode }
    fun setApiBaseUrl(url: String?) { apiBaseUrl = url.orEmpty() }
    fun setRoomId(id: String?) { roomId = id.orEmpty() }
    fun setLiveUserId(id: String?) { liveUserId = id.orEmpty() }
    fun setRoomName(name: String?) { roomName = name.orEmpty() }
    fun setAmount(balance: String?) { amount = balance.orEmpty() }
    fun setLiveTag(tag: String?) { liveTag = tag.orEmpty() }
    fun setProductName(name: String?) { productName = name.orEmpty() }
    fun setSource(source: String?) { this.source = source.orEmpty() }
    fun setPkId(id: String?) { pkId = id.orEmpty() }
    fun setRoundId(id: String?) { roundId = id.orEmpty() }

    /**
     * Minimum coupon count from preferences; a missing or non-numeric value gives 1.
     */
    private fun minimum(): Long = UserPreferences.getCpCouponAngpaoMit().toLongOrNull() ?: 1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogRedpacketMoneyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter.attachView(this)
        // The same text is reused as the toast when the amount is under the minimum.
        binding.tvMinMoneyDes.text = context.getString(R.string.text_unlock_gift_not_price) + " " + minimum()
        // Tapping the backdrop closes the dialog; the empty listener on the inner panel makes it
        // take its own taps, so they do not reach the backdrop.
        binding.rootFrame.setOnClickListener { dismiss() }
        binding.layoutRedMini.setOnClickListener { }
        binding.btnStart.setOnClickListener { send() }
    }

    private fun send() {
        // Empty or non-numeric input becomes 0, which then fails the minimum check.
        val coupons = binding.editTextNumber.text.toString().trim().toLongOrNull() ?: 0L
        // Commas are removed before parsing, so "1,250" becomes 1250.0; a balance that still fails
        // to parse is not checked.
        val balance = amount.replace(",", "").toDoubleOrNull()
        when {
            coupons < minimum() -> toast(binding.tvMinMoneyDes.text.toString())
            // With a balance of "1,250", 1250 coupons pass and 1251 are refused.
            balance != null && coupons > balance -> toast(context.getString(R.string.text_no_coupon))
            else -> {
                // Stays disabled until the answer arrives, so repeated taps do not send the gift
                // again; onFailed enables it.
                binding.btnStart.isEnabled = false
                val params = ParamsBuilder.getUserParams(liveUserId)
                params["gift_id"] = gift.gift_id
                params["gift_number"] = coupons.toString()
                params["type"] = source
                params["room_id"] = roomId
                if (pkId.isNotEmpty()) {
                    params["pk_id"] = pkId
                    params["round_id"] = roundId
                }
                // Live mode with a base set sends to that base; otherwise, or when the base is
                // empty, the request goes to the main URL.
                val base = if (liveMode && apiBaseUrl.isNotEmpty()) apiBaseUrl else UrlConfig.mainUrl
                presenter.loadNetData("$base/Gift/giveGift", params, SendGiftBean::class.java, false)
            }
        }
    }

    private fun toast(text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()

    override fun <B> onSuccess(url: String?, data: B) {
        Logger.log("RedPocketDialog sent " + gift.gift_id + " to " + roomName)
        toast(context.getString(R.string.text_gift_success))
        dismiss()
    }

    override fun <B> onFailed(url: String?, alert: String?, data: B) {
        binding.btnStart.isEnabled = true
        toast((data as? SendGiftBean)?.code ?: alert.orEmpty())
    }

    override fun showLoading() {}
    override fun hideLoading() {}
}
