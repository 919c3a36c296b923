/*
 * Shows a list of gifts from "/Mlive/giftList" with the user's coupon count and point balance, and
 * lets the user spend points on one through "/Mlive/giveGift". initData sets up the list and its
 * buy-click handler, then calls startLoad. Both server replies come back to onSuccess, which tells
 * them apart by URL string. Each reply updates userPoint, the balance the buy handler checks
 * before it offers the confirm dialog, and a purchase is posted only after the user confirms.
 */
package com.telteto.vgame.activity

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.LoginHelper
import app.adapter.MliveCouponAdapter
import app.binding.BuyItemTimeBinding
import app.config.SessionPrefs
import app.log.Logger
import app.util.UrlSigner
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.GiftBean
import com.telteto.vgame.bean.MliveCouponBean

class MLiveCouponActivity : MvpActivity<BuyItemTimeBinding>(), View.OnClickListener {
    /**
     * The adapter gets this same list, which is filled only in onSuccess, so the adapter must be
     * notified after each change.
     */
    private val gifts = ArrayList<GiftBean.DataBean>()
    lateinit var mLiveCouponAdapter: MliveCouponAdapter

    /**
     * Stays 0 until a reply's mlive_point parses, so until then any gift priced above 0 gets the
     * not-enough dialog.
     */
    private var userPoint: Int = 0

    override fun getViewBinding(): BuyItemTimeBinding {
        return BuyItemTimeBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
        }
        binding.imageCoin.setImageResource(R.drawable.ic_login_ml)
        binding.layoutTitle.setBackgroundResource(R.drawable.img_bg_title_pink)
        binding.mTvTitle.text = getString(R.string.text_mlive_pon)
        binding.mTvTimes.visibility = View.GONE
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        // Built before startLoad runs, because onSuccess uses this lateinit adapter when the list
        // arrives.
        mLiveCouponAdapter = MliveCouponAdapter(gifts, this, false)
        binding.recyclerView.adapter = mLiveCouponAdapter
        mLiveCouponAdapter.setOnBuyClickListener(object : MliveCouponAdapter.OnBuyClickListener {
            override fun onBuyClick(view: View, position: Int) {
                val couponPrice = gifts[position].price
                // The price string is parsed as a Double and truncated, so "150.9" becomes 150; a
                // non-numeric price throws NumberFormatException here.
                val couponPriceInt = couponPrice.toDouble().toInt()
                // An equal balance counts as enough: 150 points can buy a gift priced 150.
                if (userPoint < couponPriceInt) {
                    //Point 不足
                    val dialog = AlertDialog.Builder(mContext)
                    dialog.setTitle(getString(R.string.text_mlive_pon_enough))
                    dialog.setNegativeButton(getString(R.string.text_ok)) { _, _ ->
                        //Null Action
                    }
                    dialog.create().show()


                } else {
                    val dialog = AlertDialog.Builder(mContext)
                    // The title shows the same truncated price, passed through
                    // LoginHelper.formatIntegerWithCommas.
                    dialog.setTitle(getString(R.string.text_mlive_pon) + " " + LoginHelper.formatIntegerWithCommas(gifts[position].price.toDouble().toInt()))
                    dialog.setMessage(getString(R.string.text_mlive_pon_coupons))
                    dialog.setPositiveButton(getString(R.string.text_ok)) { _, _ ->
                        val map: HashMap<String, String> = UrlSigner.buildUserParams(
                            SessionPrefs.getUserId()
                        )
                        // Reads position when the user confirms, so it indexes the gifts list as
                        // it stands at that moment.
                        map["gift_id"] = gifts[position].gift_id
                        // The reply arrives in onSuccess under "/Mlive/giveGift", which updates
                        // the labels and balance but does not reload the list.
                        mPresenter.loadNetData(
                            "/Mlive/giveGift",
                            map,
                            MliveCouponBean::class.java,
                            false
                        )
                    }
                    dialog.setNegativeButton(getString(R.string.text_cancel)) { _, _ ->
                        //Null Action
                    }
                    dialog.create().show()

                }
            }
        })
        startLoad()
    }

    override fun onClick(v: View?) {
        if (v?.id == binding.btnBack.id) {
            finish()
        }
    }

    override fun <B : Any?> onSuccess(url: String?, data: B) {
        Logger.d("url :$url")
        if (url == "/Mlive/giftList") {
            val mData = data as GiftBean
            // Appends rather than replaces, so loading the list a second time would show every
            // gift twice.
            gifts.addAll(mData.data)
            mLiveCouponAdapter.notifyDataSetChanged()
            binding.progressBar.visibility = View.GONE
            binding.mTvCoupon.text = mData.coupou
            binding.mTvTime.text = mData.mlive_point
            try {
                // If parsing fails, userPoint keeps its previous value while the label already
                // shows the raw text.
                userPoint = Integer.parseInt(mData.mlive_point)
            } catch (e: NumberFormatException) {
                println(e.printStackTrace())
            }
        } else if (url == "/Mlive/giveGift") {
            //Mlive_Give_Gift_List
            val mData = data as MliveCouponBean
            binding.mTvCoupon.text = mData.coupou
            binding.mTvTime.text = mData.mlive_point

            try {
                // Replaces the balance with the server's value after a purchase, so the next buy
                // is checked against that.
                userPoint = Integer.parseInt(mData.mlive_point)
            } catch (e: NumberFormatException) {
                println(e.printStackTrace())
            }
        }
    }

    override fun startLoad() {
        val map: HashMap<String, String> = UrlSigner.buildBaseParams()
        mPresenter.loadNetData(
            "/Mlive/giftList",
            map,
            GiftBean::class.java,
            false
        )
    }


    override fun setUpViewButton() {
        super.setUpViewButton()
        // The back button is the only view wired to onClick, which matches it by id.
        binding.btnBack.setOnClickListener(this)
    }
}
