/*
 * Lists gifts that can be bought with coupons and shows the user's coupon and time balances.
 * initData sets up the list and its buy listener, then startLoad requests the gift list, and
 * onSuccess fills the list and the balances. A buy tap compares the gift's price with couponCount:
 * if there are too few coupons it opens InAppSDK for a result, otherwise it sends a giveGift
 * request whose response refreshes both balances. couponCount is shared state, set by the list
 * response, the giveGift response and the purchase result.
 */
package com.telteto.vgame.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.account.LoginHelper
import app.adapter.GiftAdapter
import app.binding.BuyItemTimeBinding
import app.config.SessionPrefs
import app.log.Logger
import app.util.UrlSigner

import com.telteto.vgame.R
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.GiftBean
import com.telteto.vgame.bean.ItemTime
import com.telteto.vgame.inapp.InAppSDK

class BuyItemTimeActivity : MvpActivity<BuyItemTimeBinding>(), View.OnClickListener {
    private lateinit var itemTimeAdapter: GiftAdapter
    /**
     * The adapter holds this same list, so rows appear only after items are added here and
     * notifyDataSetChanged is called.
     */
    private val gifts = ArrayList<GiftBean.DataBean>()
    /**
     * Whole-coupon balance checked against each gift's price; it stays 0 until a response or
     * purchase result parses.
     */
    private var couponCount = 0
    private var tempText = ""
    private var extraText = ""

    /**
     * onActivityResult matches this code to recognise the return from the coupon purchase screen.
     */
    private val REQUEST_CODE = 125
    override fun getViewBinding() = BuyItemTimeBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager
        itemTimeAdapter = GiftAdapter(gifts, this)
        binding.recyclerView.adapter = itemTimeAdapter
        itemTimeAdapter.setBuyListener(object : GiftAdapter.OnBuyClickListener {
            override fun onBuyClick(view: View, position: Int) {

                var price = 0
                try {
                    // The price goes through Double and is truncated, so "12.9" becomes 12; if
                    // parsing fails, price stays 0.
                    price = gifts[position].price.toDouble().toInt()
                    Logger.requireMessage("price : ${price}")
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    println(Unit)

                }

                // without enough coupons, offer to buy more instead of sending the gift
                val dialogBuilder = if (couponCount < price) {
                    // For example, couponCount 5 and price 12 reach this branch, so the user is
                    // offered coupons instead of the gift.
                    AlertDialog.Builder(this@BuyItemTimeActivity)
                        .setTitle(getString(R.string.text_coupons_enough))
                        .setMessage(getString(R.string.text_buy_coupons))
                        .setPositiveButton(getString(R.string.text_ok)) { _, _ ->
                            val intent = Intent(this@BuyItemTimeActivity, InAppSDK::class.java)
                            intent.putExtra("type", 2)
                            this@BuyItemTimeActivity.startActivityForResult(
                                intent,
                                REQUEST_CODE
                            )
                        }
                        .setNegativeButton(getString(R.string.text_cancel)) { _, _ -> }
                } else {
                    AlertDialog.Builder(this@BuyItemTimeActivity)
                        .setTitle(getString(R.string.text_dialog_title_item_time))
                        .setMessage(getString(R.string.text_dialog_message_item_time))
                        .setPositiveButton(getString(R.string.text_ok)) { _, _ ->
                            val bodyParams = UrlSigner.buildUserParams(SessionPrefs.getUserId())
                            // position was captured at tap time and is read from gifts again when
                            // OK is pressed.
                            bodyParams["gift_id"] = gifts[position].gift_id
                            // The response comes back to onSuccess under the "/Time/giveGift"
                            // path.
                            mPresenter.loadNetData(
                                "/Time/giveGift",
                                bodyParams,
                                ItemTime::class.java,
                                false
                            )
                        }
                        .setNegativeButton(getString(R.string.text_cancel)) { _, _ -> }
                }
                val alertDialog = dialogBuilder.create()
                alertDialog.show()
            }

        })
        // The spinner stays visible until the gift list response hides it.
        binding.progressBar.visibility = View.VISIBLE
        startLoad()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.requireMessage("onActivityResult :$requestCode")
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {

                // The purchase screen returns the new coupon balance as a string, which is shown
                // as is and parsed through Double, so "30.0" gives 30.
                val returnString = data!!.getStringExtra("coupon")
                Logger.requireMessage("returnString : $returnString")
                binding.mTvCoupon.text = returnString
                if (returnString != null) {
                    try {
                        couponCount = returnString.toDouble().toInt()
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                        println(Unit)
                    }
                }

            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The back button reaches this handler only because setUpViewButton registers it.
            binding.btnBack.id -> {
                finish()
            }
        }
    }

    override fun <B> onSuccess(url: String?, data: B) {
        Logger.requireMessage("url :$url")
        // Each request path given to loadNetData selects a branch, and data is cast to the class
        // passed with that request.
        when (url) {

            "/Time/giftList" -> {
                val bn = data as GiftBean
                // Appends to the list shared with the adapter.
                gifts.addAll(bn.data)
                itemTimeAdapter.notifyDataSetChanged()
                binding.progressBar.visibility = View.GONE
                binding.mTvCoupon.text = LoginHelper.formatStringWithCommas(bn.coupou)
                binding.mTvTime.text = LoginHelper.formatStringWithCommas(bn.call_time)
                try {
                    // Unlike the price, this parses with toInt directly, so a value such as "12.5"
                    // throws and the previous couponCount is kept.
                    couponCount = bn.coupou.toInt()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    println(Unit)
                }

            }

            "/Time/giveGift" -> {
                val bn = data as ItemTime
                // After a gift is sent, the balances returned by the server replace both displays
                // and couponCount.
                binding.mTvCoupon.text = LoginHelper.formatStringWithCommas(bn.coupou)
                binding.mTvTime.text = LoginHelper.formatStringWithCommas(bn.call_time)
                try {
                    couponCount = bn.coupou.toInt()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    println(Unit)
                }
            }
        }
    }

    override fun setUpViewButton() {
        super.setUpViewButton()
        binding.btnBack.setOnClickListener(this)
    }

    override fun startLoad() {
        Logger.requireMessage("startLoad")
        // Uses the base parameters without a user id, while giveGift builds user parameters.
        val bodyParams = UrlSigner.buildBaseParams()
        mPresenter.loadNetData(
            "/Time/giftList",
            bodyParams,
            GiftBean::class.java,
            false
        )
    }
}
