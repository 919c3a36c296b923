/*
 * Runs a coin top-up screen that pairs a server-side order with a Play Billing one-time purchase.
 * On open, the activity asks the pre-topup URL for products and banners. That reply fills
 * productDetailsList and only then builds the BillingClient, which fetches store details for each
 * product and checks purchases already owned. A buy tap asks the in-app URL for an order number,
 * saves it as an underscore-joined pay order in preferences, and launches the billing flow. A
 * purchased item, whether it comes from the listener, a purchase query or the pending-purchase
 * polling loop, is submitted to the topup URL and then consumed; all server replies come back
 * through onSuccess, which dispatches by URL.
 */
package com.telteto.vgame.inapp

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView


import ui.coupon.CouponAdapter

import app.adapter.UrlBannerAdapter

import app.session.CallListenerHolder

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.telteto.vgame.R
import com.telteto.vgame.activity.OpenGameActivity
import com.telteto.vgame.app.App
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.BannerDetailBean
import com.telteto.vgame.bean.EventConstants
import com.telteto.vgame.bean.GameCenterBean
import com.telteto.vgame.bean.MessageEvent
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UserPreferences
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

import databinding.ActivityInappBinding

import org.greenrobot.eventbus.EventBus
import app.util.BannerClickHandler
import app.util.AppUtils
import app.util.ParamsBuilder
import app.log.Base64Util

import java.util.ArrayList
import java.util.Objects

import org.json.JSONObject
import org.json.JSONException

import app.log.Logger

import app.payment.nPay
import app.payment.PaymentParamsBuilder

import app.settings.LocaleContextWrapper
import app.settings.PreferenceStore

import app.auth.AppConfig
import app.account.FileLogger
import app.auth.Md5Hasher

import com.telteto.vgame.dialog.LoadingDialog
/**
 * Implements BaseView so the attached BasePresenter can deliver every network reply to onSuccess
 * or onFailed. The billing callbacks, handlers and server replies coordinate only through the
 * mutable fields below, so the order in which they are set and cleared matters.
 */
class InAppSDK : Activity(), BaseView {
    lateinit var mContext: Context
    lateinit var nPayAdapter: CouponAdapter

    /**
     * Set from UserPreferences in onCreate, then overwritten with field 2 of the saved pay order
     * whenever a purchase is reported; it is read back into the buy and topup parameters.
     */
    var userId = ""
        private set
    private var type: Int = 0
    /**
     * Shown while the in-app order request runs and dismissed by the topup and in-app replies; it
     * is separate from loadingDialog, which carries the unfinished-purchase message.
     */
    private var dialog: LoadingDialog? = null

    private var presenter: BasePresenter? = null

    lateinit var appPref: PreferenceStore
    /**
     * Debounce flag for the buy button: set on a tap and cleared 1500 ms later, so taps within
     * that window are ignored.
     */
    private var buyClicked: Boolean = false
    /**
     * Stays null until a successful pre-topup reply calls initBillingClient; every use goes
     * through a null check or a safe call.
     */
    private var billingClient: BillingClient? = null
    val logTag = "InApp "
    /**
     * Backing list shared with CouponAdapter. The server reply appends the entries, and
     * queryAvailableProducts later replaces each price and attaches store details in place.
     */
    val productDetailsList = arrayListOf<nPay>()
    val binding by lazy { ActivityInappBinding.inflate(layoutInflater) }
    /**
     * Token of the last purchase submitted to the backend, so a purchase seen again by a later
     * query is not sent twice.
     */
    private var purchaseToken: String = ""

    // loading
    val loadingDialog by lazy { LoadingDialog(this) }
    /**
     * Tells the polling loop whether to reschedule itself. A pending purchase sets it;
     * submitPayment clears it, and so does an empty purchase query while the loop is running.
     */
    private var isEnabledLoopCheckPurchasedItem = true
    /**
     * True from the moment a poll is scheduled until the loop stops, so a second pending
     * notification cannot start a parallel chain of polls.
     */
    private var isRunLoopCheckPurchasedItem = false
    /**
     * Token of the most recent pending purchase reported by the listener. The error-code retry
     * path compares purchased items against it and clears it on a match.
     */
    private var purchaseTokenPending: String = ""

    // data push to server
    private var orderNo: String = ""
    private var productId: String = ""
    private var productPrice: String = ""
    private var productPoint: String = ""
    private var param: String = ""
    /**
     * Set by submitPayment and reset 1.5 s after a successful topup reply. While it is true,
     * onPayFinished does nothing, so a receipt in flight is never followed by a cancel request.
     */
    private var isCheckBuy = false
    /**
     * Dotted Wi-Fi address read in onCreate and sent as the client IP in the buy and topup
     * parameters.
     */
    private var clientIp = ""

    /**
     * Cancels the current order on the server, but only when an order number is known and no
     * receipt submission is pending. It then clears the saved pay order and hides the loading
     * dialog. Callers include a billing disconnect, a successful consume, the error dialog's OK
     * button and the error-code retry; after submitPayment most of these calls are no-ops until
     * isCheckBuy resets.
     */
    fun onPayFinished() {
        Logger.log(logTag + " : onFinish ,\norderNo=" + orderNo + " ,\nbooCheckBuy=" + isCheckBuy)
        if (orderNo.isNotEmpty() && !isCheckBuy) {
            Logger.log(logTag + " : onFinish " + AppConfig.getCancelUrl())
            val hashMap = ParamsBuilder.getBaseParams()
            hashMap["order_no"] = orderNo
            presenter!!.loadNetData2All(AppConfig.getCancelUrl(), hashMap)


            appPref.setPayOrder("")
            loadingDialog.dismiss()
        }


    }

    override fun hideLoading() {
    }

    override fun showLoading() {
    }

    override fun <B> onFailed(msg: String?, url: String?, response: B) {

    }

    /**
     * Dispatches on the request URL. The three AppConfig URLs deliver raw JSON strings, while
     * /Game/play_game delivers a parsed GameCenterBean.DataGameBean, so each branch casts response
     * accordingly.
     */
    override fun <B> onSuccess(url: String?, response: B) {
        if (url == AppConfig.getTopupUrl()) {
            //
            // Topup
            //

            val strSuccess = response as String
            try {
                val jsonSending = JSONObject(strSuccess)
                // Both ret and code are read with getString, so a reply missing either key jumps
                // straight to the JSONException handler.
                val ret = jsonSending.getString("ret")
                val code = jsonSending.getString("code")

                // Both 1001 and 9999 count as a credited top-up; any other ret is reported through
                // the error dialog and lpConfig.setFailed.
                if (ret == "1001" || ret == "9999") {
                    Logger.log(logTag + "url_topup 1001")
                    // save coupon and coin
                    val coupounCoin = jsonSending.getString("currentcoupou")
                    val coinTotalData2 = jsonSending.getString("coin")

                    // Clears every queued receipt that submitPayment appended to the pay-buy
                    // preference, not only the one for this order.
                    appPref.setPayBuy("")
                    FileLogger.writeLog(mContext, "inapp : Success BuyCoin")
                    Logger.log(logTag + "url_topup Success save")
                    if (CallListenerHolder.getCallListener() != null) {
                        CallListenerHolder.getCallListener()!!.onSuccess(coupounCoin, coinTotalData2)
                    }
                    // isCheckBuy is still true at this point, so no cancel request is posted for
                    // the order that was just paid.
                    onPayFinished()
                    setLoading(false, "")


                    // After 1.5 s, the coupon label and lpConfig are updated and isCheckBuy is
                    // reset, which lets onPayFinished cancel later orders again. The update is
                    // skipped when currentcoupou is empty.
                    Handler().postDelayed({
                        if (coupounCoin != null && coupounCoin != "") {

                            set_coupon(coupounCoin)
                            if (AppUtils.lpConfig != null) {
                                val lpConfig = AppUtils.lpConfig
                                lpConfig?.setSuccess(ret, coupounCoin)
                            }
                        }
                        Logger.log(logTag + "url_topup Success finish")
                        isCheckBuy = false

                    }, 1500)
                } else {

                    setLoading(false, "")
                    // errorResponseCode

                    showErrorDialog(code)

                    if (AppUtils.lpConfig != null) {
                        val lpConfig = AppUtils.lpConfig
                        lpConfig?.setFailed(code)
                    }
                    FileLogger.writeLog(mContext, "inapp : onFailed error")
                }
            } catch (mpe: JSONException) {
                // Reached when the topup reply is not valid JSON or lacks one of the keys read
                // above; the user is then told to contact customer service through the call
                // listener.
                mpe.printStackTrace()
                Logger.log(logTag + "url_topup catch")
                CallListenerHolder.getCallListener()!!.onFailed("Error : Please contract customer service.")
                Logger.log(logTag + "url_topup " + "Error : Please contract customer service.")
                onPayFinished()

            }
            // Closes the request spinner for both success and failure replies.
            dialog?.dismiss()
        } else if (url == AppConfig.getPreTopupUrl()) {
            //
            // Get productDetails de cÃ¡c method
            //

            val resultTopup = response as String
            val jObject: JSONObject
            try {
                jObject = JSONObject(resultTopup)
                val errorResult = jObject.getString("ret")
                // Only ret 1001 fills the list; any other value shows the error layout, and
                // billing is never started.
                if (errorResult == "1001") {

                    binding.tvCoupon.text =
                        AppConfig.formatDecimalString(jObject.getString("coupon"))
                    val dataArray = jObject.getJSONArray("data")
                    // Each entry becomes an nPay built from productid, displayname, price and
                    // point in that order, with store details null until queryAvailableProducts
                    // finds a match; the adapter is told about each appended index.
                    for (i in 0 until dataArray.length()) {
                        val dataObject = dataArray.getJSONObject(i)
                        val skuIdAll = dataObject.getString("productid").toString()
                        val pricing = dataObject.getString("displayname").toString()
                        val skuTypeAll = dataObject.getString("price").toString()
                        val description = dataObject.getString("point").toString()
                        productDetailsList.add(
                            nPay(
                                skuIdAll,
                                pricing,
                                skuTypeAll,
                                description,
                                null
                            )
                        )
                        nPayAdapter.notifyItemChanged(i)
                    }
                    binding.pbLoading.visibility = View.GONE
                    binding.llWrong.visibility = View.GONE
                    // Banners are built only while AppPreferences.isReady is false, but the banner
                    // view is made visible at the end of this branch either way.
                    if (!AppPreferences.isReady) {
                        val dataBannerArray = jObject.getJSONArray("data_banner")
                        if (dataBannerArray.length() > 0) {
                            val bannerList: ArrayList<String> = ArrayList()
                            val linkList: MutableList<String> = ArrayList()
                            val nameList: MutableList<String> = ArrayList()
                            val gameIdList: MutableList<String> = ArrayList()
                            val orderNumberList: MutableList<String> = ArrayList()
                            val webOpenTypeList: MutableList<String> = ArrayList()
                            val idList: MutableList<String> = ArrayList()
                            // The seven lists are parallel and indexed by banner position. Only id
                            // tolerates a missing key; any other missing key throws and abandons
                            // the rest of this branch.
                            for (i in 0 until dataBannerArray.length()) {
                                val data_object = dataBannerArray.getJSONObject(i)
                                idList.add(data_object.optString("id", ""))
                                bannerList.add(data_object.getString("img").toString())
                                linkList.add(data_object.getString("link").toString())
                                nameList.add(data_object.getString("name").toString())
                                gameIdList.add(data_object.getString("game_id").toString())
                                orderNumberList.add(
                                    data_object.getString("order_number").toString()
                                )
                                webOpenTypeList.add(
                                    data_object.getString("web_open_type").toString()
                                )
                            }
                            val bannerAdapter = UrlBannerAdapter(mContext, bannerList)
                            val banner = binding.rlBannerFull.banner as Banner<String, UrlBannerAdapter>

                            banner.setIndicator(CircleIndicator(mContext))
                            banner.setAdapter(bannerAdapter)
                            // requestBanner takes two callbacks. One dispatches the click with the
                            // values stored for this position; the other uses the fields of a
                            // returned BannerDetailBean.Data, keeping only the name from the
                            // stored list.
                            banner.setOnBannerListener { _, position ->
                                val webActionListener =//open url interface
                                    BannerClickHandler.OnWebActionListener { gameId: String ->
                                        val map = ParamsBuilder.getBaseParams()
                                        Logger.log("paramsOnGameClick $map")
                                        map["game_id"] = gameId
                                        map["game_type"] = "3"
                                        presenter?.loadNetData(
                                            "/Game/play_game",
                                            map,
                                            GameCenterBean.DataGameBean::class.java,
                                            false
                                        )
                                    }
                                BannerClickHandler.requestBanner(
                                    idList[position],
                                    "1",
                                    {
                                        BannerClickHandler.dispatchBannerClick(
                                            mContext,
                                            webOpenTypeList[position],
                                            gameIdList[position],
                                            linkList[position],
                                            nameList[position],
                                            null,
                                            webActionListener,
                                            null
                                        )
                                    },
                                    { d: BannerDetailBean.Data ->
                                        BannerClickHandler.dispatchBannerClick(
                                            mContext,
                                            d.web_open_type,
                                            d.game_id,
                                            d.link,
                                            nameList[position],
                                            d.inner(),
                                            webActionListener,
                                            null,
                                            openType = d.open_type
                                        )
                                    }
                                )
                            }
                        }
                    }
                    binding.rlBannerFull.banner.visibility = View.VISIBLE
                    binding.rlBannerFull.inBannerLoading.rlBannerLoading.visibility = View.GONE

                    // Billing starts only after productDetailsList is filled, because
                    // queryAvailableProducts iterates over it; an exception anywhere earlier in
                    // this branch means the client is never built.
                    initBillingClient()

                } else {
                    binding.llWrong.visibility = View.VISIBLE
                    binding.pbLoading.visibility = View.GONE
                }
            } catch (e: Exception) {
            }
        } else if (url == AppConfig.getInAppUrl()) {
            //
            // Buy coin Url while clicking productId
            //

            val strSuccess = response as String
            try {
                val jsonSending = JSONObject(strSuccess)
                val ret = jsonSending.getString("ret")
                val errorResponseCode = jsonSending.getString("code")
                // The order number is stored before ret is checked, so a failed reply that still
                // carries order_no replaces the previous one.
                orderNo = jsonSending.getString("order_no")
                if (ret == "1001") {
                    Logger.log(logTag + "url_click_npay ret " + ret)
                    Logger.log(logTag + "url_click_npay ret " + ret + " PRODUCT_ID=" + productId)
                    // Example: order A7, product p100, user 42, price 1.99, point 100, then user
                    // id 42 and uid u9, gives "A7_p100_42_1.99_100_42_u9". The readers split on
                    // "_" and take fields 0 to 4 by index, so no field may itself contain an
                    // underscore.
                    if (productId != "" && orderNo != "") {
                        // pay order format: orderNo_productId_userId_price_point_userId_userUid
                        appPref.setPayOrder(
                            orderNo + "_" + productId + "_" + userId + "_" + productPrice + "_" + productPoint + "_" + UserPreferences.getUserId() + "_" + UserPreferences.getUserUid()
                        )
                        launchPurchase(productId)
                        Logger.log(logTag + "url_click_npay setUpBillingClient")
                    }
                } else {
                    // On failure the code string is shown as a toast, and no billing flow is
                    // launched.
                    Toast.makeText(mContext, errorResponseCode, Toast.LENGTH_SHORT).show()
                }
            } catch (mpe: JSONException) {
                mpe.printStackTrace()
            }
            dialog?.dismiss()
        } else if (url == "/Game/play_game") {
            Logger.log("Url.game_play + /Game/play_game")
            val dataGameBean: GameCenterBean.DataGameBean =
                response as GameCenterBean.DataGameBean
            val link = dataGameBean.data.url_game
            val openScreen = dataGameBean.data.open_screen
            // CLEAR_TOP reuses an existing OpenGameActivity in the task, passing the game link and
            // the open_screen flag as extras.
            val intent = Intent(this@InAppSDK, OpenGameActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("link", link)
            intent.putExtra("open_screen", openScreen)
            startActivity(intent)
        }
    }

    private fun logConnectionError(errorResponseCode: String?) {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.getInstance().addActivity(this)

        // binding is lazy, so this first access inflates the layout. The insets listener is
        // attached before the view is set as content.
        setupWindowInsets(binding.root)
        setContentView(binding.root)

        binding.tvShowRecords.paint.isUnderlineText = true
        AppPreferences.placeholderText = AppPreferences.topUpPage
        // set info
        val ip: String
        val wm = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        // Formats the Wi-Fi IPv4 integer as dotted text for the payment parameters.
        ip = Formatter.formatIpAddress(wm.connectionInfo.ipAddress)
        clientIp = ip
        // The presenter must be attached before initViews, which sends the first request through
        // it.
        presenter = BasePresenter()
        presenter!!.attachView(this)
        appPref = PreferenceStore(this)
        dialog = LoadingDialog(this)
        val b = intent.extras
        if (b != null) {
            type = b.getInt("type")
        }

        mContext = this@InAppSDK
        // Without a logged-in uid the activity closes before initViews runs, so no request is sent
        // and nPayAdapter is never touched.
        if (UserPreferences.getUserUid().isNullOrEmpty()) {
            finish()
            Toast.makeText(mContext, getText(R.string.please_login), Toast.LENGTH_SHORT).show()
        } else {
            binding.llBack.setOnClickListener { finish() }
            userId = UserPreferences.getUserId()
            binding.tvTitle.text = this.getString(R.string.text_topup)
            binding.tvIdx.text = this.getString(R.string.text_idx) + ": " + UserPreferences.getUserId()
            binding.tvTotalCoin.visibility = View.GONE
            initViews()
        }


        FileLogger.writeLog(
            mContext,
            "inapp : Ac"
        )

    }


    /**
     * Sets up the product list, sends the pre-topup request and registers the call listener that
     * the topup reply notifies.
     */
    private fun initViews() {
        binding.rvInapp.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        // The adapter holds productDetailsList itself, so later changes to the list appear after a
        // notify call.
        nPayAdapter = CouponAdapter(productDetailsList, this, false)
        binding.rvInapp.setAdapter(nPayAdapter)
        nPayAdapter.setListener(object : CouponAdapter.OnBuyClickListener {
            override fun onBuyClick(v: View, position: Int) {
                if (!buyClicked) {
                    buyClicked = true
                    FileLogger.writeLog(
                        mContext,
                        "inapp : Buy click " + productDetailsList[position].name
                    )
                    Logger.log("PRODUCT_ID nPayAdapter " + productDetailsList[position].id)
                    // The selected product's id, price and point are kept in fields, because the
                    // in-app reply builds the pay order and launches billing from them.
                    productId = productDetailsList[position].id
                    productPrice = productDetailsList[position].price
                    productPoint = productDetailsList[position].point

                    val params =
                        PaymentParamsBuilder.buildClickNPayParams(
                            userId, UserPreferences.getUserId(), UserPreferences.getUserUid(),
                            productPrice,
                            productPoint,
                            clientIp,
                            AppConfig.getDeviceUuid(mContext),
                            Build.MANUFACTURER,
                            productId
                        )


                    // Asks the server for an order number; the reply is handled in the in-app
                    // branch of onSuccess.
                    presenter!!.loadNetData2All(AppConfig.getInAppUrl(), params)

                    dialog?.show()
                    val handler = Handler()
                    handler.postDelayed({ buyClicked = false }, 1500)
                }
            }
        })


        // The spinner stays visible until the pre-topup reply hides it, or until that reply's
        // branch throws.
        binding.pbLoading.visibility = View.VISIBLE
        val paramBanner = ParamsBuilder.getBaseParams()
        paramBanner["userid"] = userId
        presenter!!.loadNetData2All(AppConfig.getPreTopupUrl(), paramBanner)


        // The holder is read by the topup reply and the error dialog; this listener shows a toast,
        // updates the coupon label and posts a refresh event.
        CallListenerHolder.setCallListener(object : CallListenerHolder.CallListener {
            override fun onFailed(error: String) {
                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show()
            }


            override fun onSuccess(coupon: String, coin: String) {
                Toast.makeText(mContext, "Success", Toast.LENGTH_SHORT).show()
                set_coupon(coupon)
                EventBus.getDefault().post(MessageEvent(EventConstants.PERSON, EventConstants.REFRESH))
            }
        })
    }


    @SuppressLint("SetTextI18n")
    fun set_coupon(coin: String?) {
        if (coin != null) {
            binding.tvCoupon.setText((AppConfig.formatDecimalString(coin)))
        } else {
            binding.tvCoupon.setText(null)
        }
    }

    override fun onDestroy() {
        // The connection is ended only when a user was set up and the client is still connected,
        // since billingClient is null if the product list never loaded.
        if (userId != "") {
            if (billingClient != null && billingClient!!.isReady) {
                billingClient!!.endConnection()
            }
        }
        App.getInstance().removeActivity(this)
        super.onDestroy()
    }

    /**
     * Asks Play for one-time purchases it still holds, meaning purchases that are pending or not
     * yet consumed. Purchased ones are submitted, and pending ones start polling. This runs after
     * billing setup and on every poll.
     */
    fun queryPurchases() {
        billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        ) { billingResult, purchaseList ->
            Logger.log("queryPurchasesAsync : billingResult " + billingResult.responseCode + " , purchaseListSize=" + purchaseList.size)

            var saveToFile: String? = null
            val purchaseListSize: Int = purchaseList.size
            // The diagnostic text is built only when purchases exist and polling is not already
            // running, so repeated polls do not flood the file log.
            val thereIsPendingPurchasedItem = purchaseListSize > 0
            if (thereIsPendingPurchasedItem && !isRunLoopCheckPurchasedItem) {
                // write value for saving to file
                saveToFile = "queryPurchasesAsync : billingResult=" + billingResult
                saveToFile += ", responseCode=" + billingResult.responseCode
                saveToFile += ", purchaseListSize=" + purchaseListSize
            }

            for (purchase in purchaseList) {
                Logger.log("queryPurchasesAsync orderId: " + purchase.orderId)
                Logger.log("queryPurchasesAsync purchaseToken: " + purchase.purchaseToken)
                Logger.log("queryPurchasesAsync products: " + purchase.products)
                Logger.log("queryPurchasesAsync purchaseTime: " + purchase.purchaseTime)
                Logger.log("queryPurchasesAsync purchaseState: " + purchase.purchaseState)
                Logger.log("queryPurchasesAsync originalJson: " + purchase.originalJson)
                // write value for saving to file
                if (saveToFile != null) {
                    saveToFile += ", " + "\n" + "purchase.orderId is null=" + (purchase.orderId == null)
                    saveToFile += ", " + "purchase.purchaseState=" + purchase.purchaseState + " (state 4 equal 2)"
                    saveToFile += ", " + "purchase.purchaseTime=" + purchase.purchaseTime
                    saveToFile += ", " + "purchase.products=" + purchase.products
                }

                // State 1 means purchased, as the retry path's log text states. The token check
                // means one purchase is submitted at most once, even when it appears in several
                // query results.
                if (purchase.purchaseState == 1) {
                    if (purchaseToken != purchase.purchaseToken) {
                        purchaseToken = purchase.purchaseToken
                        notifyBackendPurchased(purchase)
                    }
                } else if (purchase.purchaseState == 2) {
                    isEnabledLoopCheckPurchasedItem = true
                    if (!isRunLoopCheckPurchasedItem) {
                        Logger.log("$logTag setQueryPurchases - found pending state and isRunLoopCheckPurchasedItem=false")
                        startLoopCheckPurchase()
                    }
                }
                // One delayed task is posted per purchase in the list. Each re-reads the pay order
                // after 1 s: if one is still saved, the unfinished message is shown for its point
                // value (field 4, e.g. "100" in the example pay order); otherwise the dialog is
                // hidden.
                val queryPurchaseSchedulerDelay: Long = 1000
                val queryPurchaseSchedulerHandler = Handler(Looper.getMainLooper())
                queryPurchaseSchedulerHandler.postDelayed({
                    val payOrder = appPref.getPayOrder()
                    Logger.log("queryPurchasesAsync : payOrder=$payOrder")
                    if (payOrder != "" && payOrder.contains("_")) {
                        Logger.log("queryPurchasesAsync : split listString")
                        val point = payOrder.split("_")[4]
                        Logger.log("queryPurchasesAsync : split point " + point)
                        val textPrice =
                            AppConfig.formatDecimalString(point) + " " + mContext.getString(R.string.coupon)
                        Logger.log("queryPurchasesAsync : split textPrice $textPrice")

                        setLoading(
                            true,
                            mContext.getString(R.string.text_inapp_not_complete, textPrice)
                        )
                        Logger.log("queryPurchasesAsync : split setLoading true")
                    } else {
                        setLoading(false, "")
                        Logger.log("queryPurchasesAsync : split setLoading false")
                    }
                }, queryPurchaseSchedulerDelay)
            }

            // An empty result while polling shows the loading dialog means the waiting purchase is
            // gone. Polling is switched off, the event is logged to file, and the dialog is
            // closed.
            if (purchaseList.size <= 0) {
                if (loadingDialog.isShowing) {
                    if (isEnabledLoopCheckPurchasedItem && isRunLoopCheckPurchasedItem) {
                        isEnabledLoopCheckPurchasedItem = false
                        Logger.log("$logTag setQueryPurchases - no any item is waiting for confirmation, while loop for checking purchasing item is running")

                        // write value for saving to file
                        FileLogger.writeLog(
                            mContext,
                            "$logTag : purchase list has gone while in checking (purchasing item) loop , orderNo=$orderNo"
                        )

                        setLoading(false, "")
                    }
                }
            }

            // write value for saving to file
            if (saveToFile != null) {
                Logger.log("$logTag saveToFile - $saveToFile")
                FileLogger.writeLog(mContext, "inapp : $saveToFile")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.log("onActivityResult = $requestCode")
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A true flag shows loadingDialog with the message; a false flag dismisses it, and the message
     * is ignored.
     */
    private fun setLoading(flag: Boolean, purchaseMessage: String) {
        Logger.log("setLoading : $flag  $purchaseMessage")

        if (flag) {
            loadingDialog.show()
            loadingDialog.setMessage(purchaseMessage)
        } else {
            loadingDialog.dismiss()
        }
    }

    /**
     * Restores the order context from the saved pay order before submitting. Without a saved pay
     * order the purchase is neither submitted nor consumed here.
     */
    private fun notifyBackendPurchased(purchase: Purchase) {
        val payOrder = appPref.getPayOrder()
        if (payOrder != "" && payOrder.contains("_")) {
            val split = payOrder.split("_")
            orderNo = split[0]
            val product = split[1]
            userId = split[2]
            val price = split[3]
            val point = split[4]
            Logger.log(
                "tellBackEndItemWasPurchased - payOrder = sendPay orderNo:" + orderNo +
                        " , originalJson:" + purchase.originalJson
            )

            // The receipt is sent before consuming, and both calls are asynchronous;
            // consumePurchase does not wait for the topup reply.
            submitPayment(userId, UserPreferences.getUserId(), orderNo, purchase.originalJson, purchase.signature)
            consumePurchase(purchase)
        }
    }

    private fun submitPayment(
        userid: String, uid: String,
        orderNo: String, purchaseData: String, signature: String
    ) {
        // Stops polling and blocks onPayFinished's cancel before the request is sent.
        isEnabledLoopCheckPurchasedItem = false
        isCheckBuy = true
        // The hash covers the user id followed by the secret key, and is sent with the receipt
        // parameters.
        val hData = Md5Hasher.md5(userid + AppConfig.getSecretKey())
        val params = PaymentParamsBuilder.buildNPayParams(
            UserPreferences.getUserUid(),
            orderNo,
            userid,
            uid,
            clientIp,
            purchaseData,
            signature,
            hData.toString()
        )
        // The logged record uses the userId and orderNo fields rather than the parameters; every
        // caller sets those fields to the same values first.
        val log = JSONObject()
        log.put("userid", userId)
        log.put("user_id", UserPreferences.getUserId())
        log.put("order_no", this.orderNo)
        log.put("clientIP", clientIp)
        log.put("inapp_data", purchaseData)
        log.put("inapp_data_signature", signature)
        FileLogger.writeLog(
            mContext,
            "inapp : " + this.orderNo
        )
        // Each receipt is Base64-encoded with "##" appended and added to the pay-buy preference,
        // so two pending receipts read "X##Y##"; a successful topup reply clears the whole string.
        param = Base64Util.encode(log.toString().toByteArray()) + "##"
        appPref.setPayBuy(appPref.getPayBuy() + param)
        // Clearing the pay order makes the next poll see an empty order, stop the loop and hide
        // the loading dialog.
        appPref.setPayOrder("")
        Logger.log(logTag + "checkPay : " + param)
        Logger.log(logTag + "checkPay Pref: " + appPref.getPayBuy())
        presenter!!.loadNetData2All(AppConfig.getTopupUrl(), params)
    }

    /**
     * Does nothing before initBillingClient. Once setup succeeds, the store details request and
     * the owned-purchase query run one after the other without waiting for each other.
     */
    private fun startBillingConnection() {
        if (billingClient == null) return
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    Logger.log(logTag + "Setup Billing OK")

                    queryAvailableProducts()
                    queryPurchases()
                } else {
                    // A failed setup replaces the product list with the error layout; it is posted
                    // to the UI thread because it changes views.
                    runOnUiThread {
                        binding.llWrong.visibility = View.VISIBLE
                        binding.pbLoading.visibility = View.GONE
                        binding.rvInapp.visibility = View.GONE
                    }
                }
            }

            // A lost connection ends the attempt through onPayFinished, which posts a cancel
            // unless a receipt is already in flight.
            override fun onBillingServiceDisconnected() {
                logConnectionError("Try to restart the connection on the next request to")
                onPayFinished()
            }
        })
    }

    /**
     * Receives the result of launchBillingFlow. OK results with purchases are submitted or tracked
     * as pending, five error codes trigger a single delayed re-check, and ITEM_ALREADY_OWNED is
     * only logged.
     */
    private val purchasesListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            Logger.log(logTag + "billingResult responseCode : " + billingResult.responseCode + "  size " + purchases?.size)
            if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
                Logger.log(logTag + "billingResult purchases[]: " + purchases.size)
                for (purchase in purchases) {
                    val packageSignature = purchase.signature
                    val purchaseData = purchase.originalJson//receipt
                    Logger.log(logTag + "billingResult purchaseState: " + purchase.purchaseState)
                    Logger.log(logTag + "billingResult signature: " + packageSignature)
                    Logger.log(logTag + "billingResult responseData_inapp: " + purchaseData)
                    if (purchase.purchaseState == 1) {

                        // With a saved pay order, its fields replace orderNo and userId before
                        // submitting; without one, the values already in the fields are submitted.
                        if (appPref.getPayOrder() != "") {
                            Logger.log("payOrder = " + appPref.getPayOrder())
                            val payOrd = appPref.getPayOrder()
                            if (payOrd != "") {
                                if (payOrd.contains("_")) {
                                    val split = payOrd.split("_")
                                    orderNo = split[0]
                                    val product = split[1]
                                    userId = split[2]
                                    val price = split[3]
                                    val point = split[4]
                                    Logger.log("payOrder = sendPay orderNo:$orderNo")

                                    purchaseToken = purchase.purchaseToken
                                    submitPayment(
                                        userId,
                                        UserPreferences.getUserId(),
                                        orderNo,
                                        purchaseData,
                                        packageSignature
                                    )
                                    consumePurchase(purchase)
                                }
                            }
                        } else {
                            Logger.log("payOrder = sendPay else orderNo:$orderNo")
                            purchaseToken = purchase.purchaseToken
                            submitPayment(
                                userId,
                                UserPreferences.getUserId(),
                                orderNo,
                                purchaseData,
                                packageSignature
                            )
                            consumePurchase(purchase)
                        }

                        FileLogger.writeLog(
                            mContext,
                            "inapp : Success billing"
                        )
                    } else {
                        val payOrder = appPref.getPayOrder()
                        if (payOrder != "" && payOrder.contains("_")) {
                            val split = payOrder.split("_")
                            val product = split[1]
                            val price = split[3]
                            val textPrice = AppConfig.formatDecimalString(split[4]) + " " + getString(R.string.coupon)
                            setLoading(
                                true,
                                getString(R.string.text_inapp_not_complete, textPrice)
                            )
                        }
                    }

                    // The pending token is remembered so the error retry can recognise this
                    // purchase later, and polling starts if it is not already running.
                    if (purchase.purchaseState == 2) {
                        isEnabledLoopCheckPurchasedItem = true
                        purchaseTokenPending = purchase.purchaseToken
                        if (!isRunLoopCheckPurchasedItem) {
                            startLoopCheckPurchase()
                        }
                    }
                }
            } else if (billingResult.responseCode == BillingResponseCode.USER_CANCELED ||
                billingResult.responseCode == BillingResponseCode.ITEM_UNAVAILABLE ||
                billingResult.responseCode == BillingResponseCode.DEVELOPER_ERROR ||
                billingResult.responseCode == BillingResponseCode.ERROR ||
                billingResult.responseCode == BillingResponseCode.BILLING_UNAVAILABLE
            ) {
                // Handle any other error codes.
                var saveMessageToFile: String = "PurchasesUpdatedListener - on " +
                        "responseCode is not ok" + " , responseCode=" + billingResult.responseCode
                val restartDelay: Long = 1000
                val restartHandler = Handler(Looper.getMainLooper())
                restartHandler.postDelayed({
                    val queryPurchasesParams =
                        QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP).build()
                    billingClient?.queryPurchasesAsync(queryPurchasesParams) { billingResultMsg, purchaseListMsg ->

                        saveMessageToFile += "\n" + "try to queryPurchasesAsync 1 time : billingResult.responseCode=" + billingResultMsg.responseCode +
                                " , purchaseListSize=" + purchaseListMsg.size

                        var notfoundPurchasedInfo = true
                        for (purchase in purchaseListMsg) {
                            if (purchase.purchaseState == 1) {
                                if (purchaseTokenPending != "" && purchaseTokenPending == purchase.purchaseToken) {
                                    purchaseTokenPending = ""
                                    saveMessageToFile += "\n" + "Item has been purchased (state=1)"
                                    saveMessageToFile += "while responseCode is not ok"
                                    saveMessageToFile += ", purchase.orderId is null=" + (purchase.orderId == null)
                                    saveMessageToFile += ", purchase.purchaseTime=" + purchase.purchaseTime
                                    saveMessageToFile += ", purchase.products=" + purchase.products
                                    if (purchaseToken != purchase.purchaseToken) {
                                        purchaseToken = purchase.purchaseToken
                                        notifyBackendPurchased(purchase)
                                    }
                                    notfoundPurchasedInfo = false
                                }
                            }
                        }
                        if (notfoundPurchasedInfo) {
                            Logger.log("$logTag - $saveMessageToFile")
                            onPayFinished()
                        } else {
                            // write value for saving to file
                            Logger.log("$logTag saveToFile - $saveMessageToFile")
                            FileLogger.writeLog(
                                mContext,
                                "$logTag : $saveMessageToFile"
                            )
                        }
                    }
                }, restartDelay)
            } else if (billingResult.responseCode == BillingResponseCode.ITEM_ALREADY_OWNED) {
                // The item has already been bought.
                Logger.log(logTag + "billingResult ITEM_ALREADY_OWNED")
            }
        }

    /**
     * Returns silently when the id is not in the list or its store details were never filled in,
     * leaving the saved pay order in place and no loading message shown.
     */
    private fun launchPurchase(PRODUCT_ID: String?) {
        Logger.log("launchBillingFlow product " + PRODUCT_ID)
        val selectedProduct: nPay = productDetailsList
            .firstOrNull { it.id == PRODUCT_ID } ?: return
        Logger.log("launchBillingFlow skuDetails " + selectedProduct)
        if (selectedProduct.paramsProduct == null) return
        Logger.log("launchBillingFlow skuDetails " + selectedProduct.paramsProduct)
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(selectedProduct.paramsProduct!!)
                .build()
        )
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        val responseCode =
            billingClient?.launchBillingFlow(this@InAppSDK, billingFlowParams)
                ?.responseCode
        FileLogger.writeLog(
            mContext,
            "inapp : launchBillingFlow"
        )
        val textPrice =
            AppConfig.formatDecimalString(selectedProduct.point) + " " + getString(R.string.coupon)
        // The unfinished message is shown right after launching, and stays until polling, a topup
        // reply or onPayFinished hides it.
        setLoading(
            true,
            getString(R.string.text_inapp_not_complete, textPrice)
        )
        Logger.log("launchBillingFlow end")
    }

    private fun queryAvailableProducts() {
        Logger.log("queryAvaliableProducts")
        Logger.log("PRODUCT_ID : $productId")
        // Sends one details request per product. The callback captures index i, so each result
        // updates the entry it was requested for.
        for (i in productDetailsList.indices) {
            val queryProducts: MutableList<QueryProductDetailsParams.Product> =
                ArrayList()
            queryProducts.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productDetailsList[i].id)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(queryProducts)
            billingClient?.queryProductDetailsAsync(
                params.build()
            ) { billingResult, productDetailsList1 ->
                if (billingResult.responseCode == 0) {
                    for (productDetails in productDetailsList1.productDetailsList) {
                        if (productDetailsList[i].id == productDetails.productId) {
                            // The server price is replaced by the store's formatted price; when
                            // there is no one-time offer, the concatenation stores the text
                            // "null".
                            productDetailsList[i].price =
                                "" + productDetails.oneTimePurchaseOfferDetails?.formattedPrice
                            productDetailsList[i].paramsProduct = productDetails
                            // The adapter refresh is posted to the window's view after 100 ms, so
                            // it runs on the UI thread.
                            window.decorView.postDelayed({ nPayAdapter.notifyItemChanged(i) }, 100)
                            break
                        }
                    }
                }
            }
            Logger.log("end queryAvaliableProducts $i")
        }
        FileLogger.writeLog(
            mContext,
            "inapp : queryAvaliableProducts"
        )
    }

    /**
     * Consuming lets the same product be bought again. Success calls onPayFinished, which does
     * nothing while isCheckBuy is still true from submitPayment; a failure is only logged.
     */
    private fun consumePurchase(purchase: Purchase) {
        Objects.toString(purchase)
        val consumeParams =
            ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        billingClient?.consumeAsync(consumeParams) { billingResult, outToken ->
            if (billingResult.responseCode == BillingResponseCode.OK) {
                Logger.log(logTag + "handleConsumedPurchases ConsumeParams: Update the appropriate tables/databases to grant user the items")
                onPayFinished()
            } else {
                Logger.log(logTag + "handleConsumedPurchases " + billingResult.debugMessage)
            }
        }
    }

    /**
     * The running flag is set before scheduling, so a pending report arriving within the 2 s delay
     * does not schedule a second poll.
     */
    private fun startLoopCheckPurchase() {
        isRunLoopCheckPurchasedItem = true

        val startDelay: Long = 2000
        val startHandler = Handler(Looper.getMainLooper())
        Logger.log("$logTag loopCheckPurchasedItem()")
        startHandler.postDelayed({ loopCheckPurchasedItem2() }, startDelay)
    }

    /**
     * Each poll, 2 s apart, re-queries purchases while a pay order is saved and polling is
     * enabled. When submitPayment clears the pay order, the next poll stops the loop and hides the
     * loading dialog.
     */
    private fun loopCheckPurchasedItem2() {
        // Stops the chain once the activity is closing, so no query or dialog call reaches a dead
        // window.
        if (isFinishing || isDestroyed) return

        val localPayOrder = appPref.getPayOrder()
        val waitingPayOrderId = localPayOrder.trim()

        if (waitingPayOrderId != "") {
            Logger.log(
                logTag + " loopCheckPurchasedItem - " + "payOrder=" + waitingPayOrderId
                        + " , isEnabledLoopCheckPurchasedItem=" + isEnabledLoopCheckPurchasedItem
            )

            // The query runs before the enabled flag is read, so a query result arriving in time
            // can end the loop on this pass.
            queryPurchases()

            if (isEnabledLoopCheckPurchasedItem) {
                startLoopCheckPurchase()
            } else {
                isRunLoopCheckPurchasedItem = false
                Logger.log(logTag + " loopCheckPurchasedItem - disabled loopCheckPurchasedItem = stop loading")
            }
        } else {
            isRunLoopCheckPurchasedItem = false
            Logger.log(
                logTag + " loopCheckPurchasedItem - " + "payOrder=" + waitingPayOrderId
                        + " -- payOrder was cleared = stop loading"
            )
            setLoading(false, "")
        }
    }

    /**
     * Enabling pending purchases for one-time products is what lets Play report state-2 purchases,
     * which the listener and the polling loop handle. Every billing event goes to
     * purchasesListener.
     */
    private fun initBillingClient() {
        val pendingPurchasesParams = PendingPurchasesParams.newBuilder()
            .enableOneTimeProducts()
            .build()
        billingClient = BillingClient.newBuilder(mContext)
            .setListener(purchasesListener)
            .enablePendingPurchases(pendingPurchasesParams)
            .build()
        startBillingConnection()
    }

    /**
     * Pressing OK dismisses the dialog, forwards the code to the call listener if one is set, and
     * then calls onPayFinished.
     */
    fun showErrorDialog(responseCodeError: String) {
        val builder = AlertDialog.Builder(this)
        val alertDialog = builder.create()
        alertDialog.setMessage(responseCodeError)
        alertDialog.setButton(
            AlertDialog.BUTTON_POSITIVE,
            "OK"
        ) { dialog, which ->
            dialog.dismiss()
            if (CallListenerHolder.getCallListener() != null) CallListenerHolder.getCallListener()!!.onFailed(
                responseCodeError
            )
            onPayFinished()
        }
        alertDialog.show()
    }

    /**
     * Turns the system bar insets into margins on the root view, and returns the insets
     * unconsumed; the root's layout params must be MarginLayoutParams for the cast to succeed.
     */
    private fun setupWindowInsets(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(
            view
        ) { v, windowInsets ->
            val insets =
                windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Apply the system bar insets as margins of the view.
            v.layoutParams = (v.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = insets.top
                bottomMargin = insets.bottom
                leftMargin = insets.left
                rightMargin = insets.right
            }

            windowInsets
        }
    }

    /**
     * Runs before onCreate, so the language comes from a new PreferenceStore built on newBase
     * rather than from appPref.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(
            LocaleContextWrapper.wrap(
                newBase,
                PreferenceStore(newBase).getLanguageVgame()
            )
        )
    }
}
