/*
 * Runs one Google Play in-app purchase of a consumable product and reports it to a server. When an
 * ORDER_NO extra is given, billing starts at once. Otherwise the presenter first asks the
 * pre-topup endpoint for an order number, a pending-order string is stored, and then billing
 * starts. Billing connects, queries the product, launches the purchase flow, sends each purchased
 * item to the topup endpoint and consumes it. The topup reply clears the stored pay record,
 * notifies CouponHelper.callback and finishes with coupon and coin. The shared orderNo and paying
 * fields decide whether finishPurchase sends a cancel request.
 */
package com.telteto.vgame.inapp.api

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.format.Formatter
import android.util.Log
import android.widget.Toast
import app.account.FileLogger
import app.account.LoginHelper
import app.account.Md5Util
import app.config.SessionPrefs
import app.log.Logger
import app.login.LoadingDialog
import app.payment.PaymentParams
import app.log.Base64Util
import app.util.UrlSigner
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import app.settings.PreferenceStore
import coupon.CouponHelper
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

class TopupInapp : Activity(), BaseView {
    private var orderMode = false
    lateinit var appPref: PreferenceStore

    private var loadingDialog: LoadingDialog? = null
    private lateinit var billingClient: BillingClient
    private lateinit var presenter: BasePresenter
    /**
     * Created once with the activity and handed to the billing client in initBillingClient, so
     * every purchase update from Play is routed to onPurchasesUpdated with this activity.
     */
    private val purchasesListener: PurchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchasesList ->
            onPurchasesUpdated(
                this@TopupInapp,
                billingResult,
                purchasesList
            )
        }
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    val logTag = "InApp "

    /**
     * Reassigned in onCreate; it is used as the Context for toasts, file logging and
     * PreferenceStore.
     */
    var context:Context = this

    private var productId = ""
    var userId = ""
    var userIdx = ""
    private var userUidx = ""
    private var placeholderUnused = ""
    private var price = ""
    private var point = ""
    private var publicKey = "YOUR_LICENSE_PUBLIC_KEY"

    private var extraData = ""
    private var clientIp = ""
    /**
     * Comes either from the ORDER_NO extra or from the pre-topup reply, and is sent with the topup
     * request; a non-empty value makes finishPurchase send a cancel request unless paying is set.
     */
    var orderNo = ""
    /**
     * Holds the base64 record plus "##" that sendPayment appended to payBuy, so onSuccess can
     * remove exactly that record once the server confirms.
     */
    private var checkPayData = ""
    /**
     * Set by sendPayment and never cleared, so after payment data has been sent the order is no
     * longer cancelled on finish.
     */
    private var paying = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        this.presenter = BasePresenter()
        this.presenter.attachView(this)
        appPref = PreferenceStore(context)

        loadingDialog = LoadingDialog(this)
        loadingDialog!!.setCancelable(false)

        // Each extra is read with getString(...).toString(), so a missing key yields the text
        // "null", not an empty string; for example, a missing PRICE stores "null" in price.
        val extras = intent.extras
        if (extras != null) {
            productId = extras.getString("PRODUCT_ID").toString()
            userId = extras.getString("USER_ID").toString()
            price = extras.getString("PRICE").toString()
            point = extras.getString("POINT").toString()
            userIdx = extras.getString("USER_IDX").toString()
            userUidx = extras.getString("USER_UIDX").toString()
            // The Wi-Fi address is formatted as dotted text and sent as the client IP in both the
            // pre-topup and the topup parameters.
            val wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
            this.clientIp = Formatter.formatIpAddress(wifiManager.connectionInfo.ipAddress)
            // An existing order number skips the pre-topup request and goes straight to billing;
            // otherwise an order is requested first and billing waits for its reply in onSuccess.
            when {
                extras.containsKey("ORDER_NO") -> {
                    orderNo = extras.getString("ORDER_NO").toString()
                    orderMode = true
                    startPay()
                    FileLogger.writeLog(context, "inapp : open ORDER")
                }
                else -> {
                    val param: HashMap<String, String> = PaymentParams.instance.buildPaymentParams(
                        this.userId,
                        this.userIdx,
                        this.userUidx,
                        this.price,
                        this.point,
                        this.clientIp,
                        LoginHelper.getDeviceUuid(this),
                        Build.MANUFACTURER,
                        this.productId
                    )
                    // The reply comes back through onSuccess or onFailed, matched by URL; the
                    // loading dialog stays up until onSuccess dismisses it.
                    this.presenter.loadNetData2All(LoginHelper.preTopupUrl, param)
                    loadingDialog?.show()

                    FileLogger.writeLog(context, "inapp : open NEW")
                }
            }
        } else {
            // With no extras there is no product to buy; orderNo is still empty, so finishPurchase
            // closes without a cancel request.
            Toast.makeText(this.context, "NOT PRODUCT", Toast.LENGTH_SHORT).show()
            finishPurchase()
        }
    }

    /**
     * Dispatches on the request URL: pre-topup replies start billing and topup replies settle the
     * purchase. Any other URL, such as the cancel request, returns before the dialog is dismissed.
     */
    override fun <B> onSuccess(url: String, data: B) {
        if (url == LoginHelper.preTopupUrl) {
            val response = data as String
            try {
                val jsonResponse = JSONObject(response)

                // getString throws when a key is missing; the catch below then leaves the activity
                // open without starting billing.
                val ret = jsonResponse.getString("ret")
                val msg = jsonResponse.getString("code")
                val orderNo = jsonResponse.getString("order_no")
                this.orderNo = orderNo

                if (ret == "1001") {
                    if (productId != "" && this.orderNo != "") {
                        // The pending order is saved as underscore-joined fields. For example,
                        // order "A1", product "P2", user "u", price "5", point "50", idx "7", uidx
                        // "9" gives "A1_P2_u_5_50_7_9". sendPayment and finishPurchase reset it to
                        // "".
                        appPref.setPayOrder(this.orderNo + "_" + productId+ "_" + userId+ "_" + price+ "_" + point+ "_" + userIdx+ "_" + userUidx)
                        // Billing starts only when both a product id and an order number are
                        // present.
                        startPay()
                    }
                } else {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else if (url == LoginHelper.topupUrl) {
            val response = data as String
            var hasError = false
            try {
                val jsonResponse = JSONObject(response)

                val ret = jsonResponse.getString("ret")
                val msg = jsonResponse.getString("code")
                // Both "1001" and "9999" are treated as a credited top-up; any other ret shows the
                // server message in an alert.
                if (ret == "1001" || ret == "9999") {
                    Logger.requireMessage(logTag + "url_topup 1001")

                    val coupon = jsonResponse.getString("currentcoupou")
                    val coin = jsonResponse.getString("coin")

                    // Removes only this purchase's record from the accumulated payBuy string. For
                    // example, "X##Y##" with checkPayData "Y##" becomes "X##"; records from other
                    // purchases stay.
                    val strLast = appPref.payBuy
                    appPref.payBuy = strLast.replace(checkPayData, "")

                    FileLogger.writeLog(context, "inapp : Success BuyCoin")
                    Logger.requireMessage(logTag + "url_topup Success save")
                    if (CouponHelper.callback != null) {
                        // The coupon and coin are passed on only when the buyer's index matches
                        // the logged-in session user.
                        if(userIdx == SessionPrefs.getUserId()) {
                            CouponHelper.callback?.onSuccess(
                                coupon,
                                coin
                            )
                        }
                    }

                    // Finishing is delayed by 1.5 seconds; the result carries the coupon and coin
                    // from this reply.
                    Handler().postDelayed({ finishWithCoupon(coupon, coin) }, 1500)

                } else {
                    showAlert(msg)
                    FileLogger.writeLog(context, "inapp : onFailed error")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                hasError = true
                Logger.requireMessage(logTag + "url_topup catch")
            }
            // A malformed topup reply is reported as a failure through the callback. Because
            // paying is already true, finishPurchase sends no cancel request.
            if (hasError) {
                CouponHelper.callback!!.onFailed("Error : Please contract customer service.")
                Logger.requireMessage(logTag + "url_topup Error : Please contract customer service.")
                finishPurchase()
            }
        } else {
            return
        }
        // Reached only after a pre-topup or topup reply, since other URLs return early.
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * Only a failed pre-topup request closes the activity; a cancel request follows only if
     * orderNo was already set from the ORDER_NO extra.
     */
    override fun <B> onFailed(url: String, errorMsg: String, data: B) {
        if (url == LoginHelper.preTopupUrl) {
            Toast.makeText(this.context, errorMsg, Toast.LENGTH_SHORT).show()
            finishPurchase()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * billingClient is lateinit, so this must run before any query, consume or launch call; it
     * enables pending one-time purchases and then connects.
     */
    private fun initBillingClient() {
        billingClient =
            BillingClient.newBuilder(this)
                .setListener(purchasesListener)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        startBillingConnection()
    }

    private fun startBillingConnection() {
        billingClient.startConnection(object : BillingClientStateListener {
            // Only an OK setup continues to the product query; other setup codes stop the flow
            // here.
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Logger.requireMessage(logTag + "Setup Billing OK")
                    querySkuDetails()
                }
            }

            // A lost connection ends the activity through finishPurchase, which cancels the order
            // if no payment has been sent.
            override fun onBillingServiceDisconnected() {
                showBillingError("Try to restart the connection on the next request to")

                finishPurchase()
            }
        })
    }

    /**
     * Asks Play for the details of the single productId as an INAPP product; the answer arrives
     * asynchronously in onSkuDetailsResponse.
     */
    private fun querySkuDetails() {
        val skuList = listOf(QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
            .setProductType(BillingClient.ProductType.INAPP).build())
        val params = QueryProductDetailsParams.newBuilder()
        params.setProductList(skuList)
        this.billingClient.queryProductDetailsAsync(
            params.build()
        ) { billingResult, skuDetailsList ->
            onSkuDetailsResponse(
                this@TopupInapp,
                billingResult,
                skuDetailsList.productDetailsList
            )
        }
    }

    /**
     * Launches a billing flow for each returned ProductDetails. The launch result is not acted on;
     * the purchase outcome arrives later through purchasesListener. A non-OK response or an empty
     * list does nothing further.
     */
    private fun onSkuDetailsResponse(
        activity: TopupInapp,
        billingResult: BillingResult,
        skuDetailsList: List<ProductDetails>?
    ) {
        val responseCode = billingResult.responseCode

        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (!skuDetailsList.isNullOrEmpty()) {
                    for (skuDetails in skuDetailsList) {
                        Logger.requireMessage(logTag + "skuDetailsList : " + skuDetailsList.toString())
                        FileLogger.writeLog(context, "inapp : SkuDetails ResponseCode.OK")
                        val flowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(skuDetails).build()))
                            .build()

                        val responseCode = billingClient.launchBillingFlow(activity, flowParams)
                        responseCode?.responseCode
                    }
                }
            }
        }
    }

    /**
     * Handles the outcome of a launched flow. OK with purchases sends and consumes them; a
     * cancelled or unavailable item finishes; an already-owned item is recovered from the
     * owned-purchases query; errors finish. Other codes change nothing.
     */
    private fun onPurchasesUpdated(
        activity: TopupInapp,
        billingResult: BillingResult,
        purchasesList: MutableList<Purchase>?
    ) {
        Logger.requireMessage(logTag + "billingResult responseCode : " + billingResult.responseCode + "  size " + purchasesList?.size)
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
            purchasesList != null
        ) {
            for (purchase in purchasesList) {
                val responseData = purchase.originalJson
                val signature = purchase.signature
                Logger.requireMessage(logTag + "purchaseState: " + purchase.purchaseState)
                Logger.requireMessage(logTag + "signature: $signature")
                Logger.requireMessage(logTag + "responseData_inapp: $responseData")
                // Only PURCHASED items are sent and consumed here; a PENDING purchase is logged
                // and left as is.
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    Logger.requireMessage(logTag + "sendPay}")
                    // The server is notified before consuming; the consume callback then finishes
                    // the activity.
                    sendPayment(userId, userIdx, orderNo, responseData.toString(),signature.toString())
                    consumePurchase(purchase)
                    FileLogger.writeLog(context, "inapp : Success billing")
                }
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED ||
            billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE
        ) {
            // The purchase flow was cancelled or the item is unavailable.
            finishPurchase()
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An earlier purchase of this product is still unconsumed. Every owned INAPP purchase
            // is queried, each PURCHASED one is sent with the current orderNo, and every one is
            // consumed whatever its state, so the product can be bought again.
            Logger.requireMessage( logTag + "billingResult" + " ITEM_ALREADY_OWNED");

            val queryPurchaseParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)

            this.billingClient.queryPurchasesAsync(queryPurchaseParams.build()) { billingResult, purchaseList ->
                Logger.requireMessage(logTag + "billingResult" + " ITEM_ALREADY_OWNED "  + purchaseList.size)
                for (purchase in purchaseList) {
                    val responseData = purchase.originalJson
                    val signature = purchase.signature
                    Logger.requireMessage(logTag + "purchaseState: " + purchase.purchaseState)
                    Logger.requireMessage(logTag + "signature: $signature")
                    Logger.requireMessage(logTag + "responseData_inapp: $responseData")
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        FileLogger.writeLog(context, "inapp : Success ITEM_ALREADY_OWNED")
                        sendPayment(userId, userIdx, orderNo, responseData.toString(),signature.toString())
                    }
                    activity.consumePurchase(purchase)
                }
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.DEVELOPER_ERROR ||
            billingResult.responseCode == BillingClient.BillingResponseCode.ERROR
        ) {
            // Error codes end the activity; finishPurchase cancels the order because no payment
            // was sent.
            finishPurchase()
        }
    }

    /**
     * Marks the order as paid, then hashes the user id joined with LoginHelper.appKey and builds
     * the topup parameters. It also stores a base64 copy of the purchase data in payBuy, so the
     * record persists locally until onSuccess removes it after the server confirms.
     */
    private fun sendPayment(UIDStr: String, userIdxStr: String, orderStr: String, dataStr: String?, signatureStr: String?) {
        this.paying = true
        val md5Pass = Md5Util.md5(UIDStr + LoginHelper.appKey)
        val param: HashMap<String, String> = PaymentParams.instance.buildInappParams(
            this.userUidx, orderStr, UIDStr,userIdxStr,
            this.clientIp, dataStr, signatureStr, md5Pass.toString()
        )

        var jsonPayData = JSONObject()
        // The stored record lowercases the user id, while the request parameters use UIDStr as
        // passed in.
        jsonPayData.put("userid",UIDStr.lowercase())
        jsonPayData.put("user_id",userIdxStr)
        jsonPayData.put("order_no",orderStr)
        jsonPayData.put("clientIP",this.clientIp)
        jsonPayData.put("inapp_data",dataStr)
        jsonPayData.put("inapp_data_signature",signatureStr)

        FileLogger.writeLog(context, "inapp : " + orderStr)

        val encryptedData = Base64Util.encode(jsonPayData.toString().toByteArray())
        // The "##" terminator separates records in payBuy and lets onSuccess strip this exact
        // record with a string replace.
        checkPayData = encryptedData + "##"

        appPref.payBuy = appPref.payBuy + checkPayData
        // The pending-order string is no longer needed once payment data is recorded in payBuy.
        appPref.setPayOrder("")

        Logger.requireMessage(logTag + "checkPay : " + checkPayData )
        Logger.requireMessage(logTag + "checkPay Pref: " + appPref.payBuy )

        this.presenter.loadNetData2All(LoginHelper.topupUrl, param)
    }

    /**
     * Consuming by purchase token lets the same consumable product be bought again; the result is
     * handled in onPurchaseConsumed.
     */
    private fun consumePurchase(purchase: Purchase) {
        Log.d("TAG_INAPP", "handleConsumablePurchasesAsync foreach it is $purchase")
        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

        this.billingClient.consumeAsync(
            consumeParams
        ) { billingResult: BillingResult, purchaseToken: String ->
            onPurchaseConsumed(
                this@TopupInapp,
                billingResult,
                purchaseToken
            )
        }
    }

    private fun onPurchaseConsumed(
        activity: TopupInapp,
        billingResult: BillingResult,
        purchaseToken: String
    ) {
        // On OK the activity finishes; paying is already true, so no cancel request is sent. On
        // failure the message is only logged and the activity stays open.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Logger.requireMessage(activity.logTag + "ConsumeParams: Update the appropriate tables/databases to grant user the items")
            activity.finishPurchase()
        } else {
            Logger.requireMessage(logTag + billingResult.debugMessage)
        }
    }

    /**
     * The OK button reports the server message to the callback and then closes the activity
     * through onAlertConfirmed.
     */
    private fun showAlert(msg: String) {
        val alertDialog = AlertDialog.Builder(this).create()
        alertDialog.setMessage(msg)
        alertDialog.setButton(
            AlertDialog.BUTTON_POSITIVE, "OK"
        ) { dialog: DialogInterface, which: Int ->
            onAlertConfirmed(
                msg,
                this@TopupInapp,
                dialog,
                which
            )
        }
        alertDialog.show()
    }

    private fun onAlertConfirmed(msg: String, activity: TopupInapp, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (CouponHelper.callback != null) {
            CouponHelper.callback?.onFailed(msg)
        }
        activity.finishPurchase()
    }

    private fun showBillingError(s: String) {
        // Billing connection errors are not shown to the user.
    }

    override fun onDestroy() {
        Logger.requireMessage(logTag + " : onDestroy")
        super.onDestroy()
    }

    /**
     * The result is always RESULT_OK; the coupon and coin extras are added only when the buyer's
     * index matches the session user, the same rule used for the callback.
     */
    private fun finishWithCoupon(coupon:String,coin:String) {
        val intent = Intent()
        if(userIdx == SessionPrefs.getUserId()) {
            intent.putExtra("coupon", coupon)
            intent.putExtra("coin", coin)
        }
        this.setResult(RESULT_OK, intent)
        Logger.requireMessage(logTag + "url_topup Success finish")
        finishPurchase()
    }

    /**
     * Every exit path goes through here. A cancel request is sent only when an order number exists
     * and sendPayment has not run; the activity then finishes at once without waiting for the
     * reply, which onSuccess ignores.
     */
    fun finishPurchase() {
        Logger.requireMessage(logTag + " : onFinish ")
        if (orderNo != "" && !paying) {
            Logger.requireMessage(logTag + " : onFinish " + LoginHelper.cancelUrl)
            val params: HashMap<String, String> = UrlSigner.buildBaseParams()
            params["order_no"] = orderNo
            presenter.loadNetData2All(LoginHelper.cancelUrl, params)
            appPref.setPayOrder("")
        }
        finish()
    }

    /**
     * Entry point to billing, called either from onCreate with an ORDER_NO extra or after a
     * successful pre-topup reply.
     */
    fun startPay() {
        FileLogger.writeLog(context, "inapp : Start Pay")
        Logger.requireMessage(logTag + "onStartnPay")
        initBillingClient()
    }

}
