/*
 * Runs a full-screen in-app purchase dialog that lists coupon products, sells them through Play
 * Billing and reports each completed purchase to the backend. The product list comes first from
 * the in-app URL, then the BillingClient fills in Play prices and product details for each row. A
 * buy click requests an order number from the pre-top-up URL, saves a persisted pay order string,
 * launches the billing flow and then waits for purchaseListener. A purchased item is sent to the
 * top-up URL through checkPay and then consumed, while pending items are polled every two seconds
 * by a loop that the loopEnabled and loopCheckRunning flags control. The persisted pay order is
 * the shared state that ties these steps together: it is written before the flow starts, read to
 * rebuild the order after a restart, and cleared once the top-up is sent or the order is
 * cancelled.
 */
package inapp

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.AppConfig
import app.auth.LogWriter
import app.auth.Md5Hasher
import app.binding.InappPopupBinding
import org.json.JSONObject
import org.json.JSONException
import app.log.Logger
import app.payment.nPay
import app.payment.PaymentParamsBuilder
import app.session.CallListenerHolder
import app.settings.PreferenceStore
import app.util.ParamsBuilder
import app.log.Base64Util
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.telteto.vgame.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.data.UserPreferences
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import common.AppUtils
import ui.coupon.CouponAdapter
import java.util.Objects
import java.util.Timer
import java.util.TimerTask

/**
 * Acts as the BaseView of its presenter, so every network reply comes back through onSuccess and
 * is told apart by the URL it was sent to.
 */
class InAppDialog : DialogFragment() , BaseView {

    val logTag = "InAppDialog "

    /**
     * Blocks double taps: set on the first buy click and reset 1500 ms later by a Timer.
     */
    private var buyClicked = false

    private var presenter : BasePresenter? = null
    /**
     * The same list instance is handed to CouponAdapter, so rows added or changed here show up
     * once the adapter is notified.
     */
    val products = arrayListOf<nPay>()

    private lateinit var billingClient : BillingClient
    private lateinit var mContext : Context
    /**
     * The last Base64 top-up record built by checkPay, with its trailing "##" separator.
     */
    private var payData = ""
    /**
     * Starts as the app user id and is overwritten with field 2 of the saved pay order whenever a
     * purchase is rebuilt from it.
     */
    var userId = ""
        private set
    var listener : PayListener? = null
        private set
    lateinit var nPayAdapter : CouponAdapter
    /**
     * True from checkPay until 1500 ms after a successful top-up reply; while it is set,
     * finishPurchase does not send the cancel request.
     */
    private var payInProgress = false

    /**
     * Built lazily from the host activity on first use; it holds payOrder (the order being bought)
     * and payBuy (the accumulated top-up records).
     */
    private val payOrderStore by lazy {
        PreferenceStore(activity)
    }
    private var clientIp = ""
    private var initialized = false
    /**
     * Comes from order_no in the pre-top-up reply or from field 0 of the saved pay order;
     * finishPurchase cancels it on the server when it is non-empty.
     */
    private var orderNo = ""
    /**
     * Taken from the clicked row; the pre-top-up reply handler needs it to be non-empty before it
     * saves the pay order.
     */
    private var productId = ""
    private var productPrice = ""
    private var productPoints = ""
    /**
     * Token of the last purchase handed to reportPurchased, so repeated queries that return the
     * same token do not report it twice.
     */
    private var purchaseToken = ""
    /**
     * True while a two-second poll is scheduled, so a second chain is never started on top of the
     * first.
     */
    private var loopCheckRunning = false
    /**
     * Decides whether the poll reschedules itself; checkPay and an empty purchase list during
     * loading turn it off, and a pending purchase turns it back on.
     */
    private var loopEnabled = true
    /**
     * Mirrors the last value passed to setLoading; onQueryPurchasesResult reads it to decide
     * whether an empty list should stop the loop.
     */
    private var loading = false
    /**
     * Token of the purchase last seen as PENDING; the error branch of purchaseListener only
     * reports a PURCHASED item whose token matches it.
     */
    private var pendingPurchaseToken = ""




    /**
     * Inflated on first access, which happens in onCreate through btnBack; onCreateView then
     * returns that same instance.
     */
    private val binding by lazy {
        InappPopupBinding.inflate(layoutInflater)
    }

    /**
     * Applies the full-screen dialog style to this fragment.
     */
    override fun getTheme(): Int {
        return R.style.dialogFull
    }

    /**
     * Attaches the presenter before setUpProductList runs, because setUpProductList sends the
     * first network request through that presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mContext = requireContext()
        presenter = BasePresenter()
        presenter!!.attachView(this)
        userId = AppUtils.getAppUserId(mContext)

        binding.btnBack.setOnClickListener {
            dismiss()
        }


        initialized = true

        // Starts the chain: product list request, then the reply in onSuccess, then
        // setUpBillingClient, then product details and pending purchases.
        setUpProductList()

        LogWriter.writeLog(mContext, logTag + " : Dl")
    }

    /**
     * The view already exists because binding was inflated in onCreate, so the inflater is not
     * used here.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        return binding.root
    }

    /**
     * The isInitialized check is needed because billingClient is only created after a successful
     * product list reply.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        if (::billingClient.isInitialized && billingClient.isReady)
            billingClient.endConnection()
    }

    override fun onStart() {
        super.onStart()

    }


    /**
     * Receives every outcome of the billing flow. An OK result handles each purchase by its state.
     * The listed error codes recheck owned purchases one second later before the order is
     * cancelled. ITEM_ALREADY_OWNED is only logged.
     */
    private val purchaseListener = PurchasesUpdatedListener { billingResult,purchases ->

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {

            Logger.log("$logTag" + "billingResult purchases[]: ${purchases.size}")

            for (purchase in purchases) {

                val responseData_inapp = purchase.originalJson
                val inappSignature = purchase.signature

                Logger.log(
                    "$logTag"
                            + "billingResult purchaseState: ${purchase.purchaseState}"
                )
                Logger.log("$logTag" + "billingResult signature: $inappSignature")
                Logger.log("$logTag" + "billingResult responseData_inapp: $responseData_inapp")

                // A completed purchase is sent to the backend with checkPay and then consumed; a
                // successful consume in turn calls finishPurchase.
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    var payOrderArray: List<String>

                    // Rebuilds the order from the persisted string, so a purchase that finishes
                    // after the dialog is reopened still carries its own order number and user id.
                    if (payOrderStore.payOrder != "") {
                        Logger.log("payOrder = " + payOrderStore.payOrder)
                        val payOrder = payOrderStore.payOrder
                        if (payOrder != "")
                            if (payOrder.contains("_")) {
                                payOrderArray =
                                    payOrder.split("_")
                                // Field layout, for example "A1_p10_u7_1.99_100_42_x9": index 0 is
                                // the order, 1 the product, 2 the user id, 3 the price and 4 the
                                // points. The split relies on no field containing an underscore.
                                orderNo = payOrderArray[0]
                                val productId = payOrderArray[1]
                                userId = payOrderArray[2]
                                val productPrice = payOrderArray[3]
                                val productPoints = payOrderArray[4]

                                Logger.log("payOrder = sendPay orderNo:$orderNo")
                                // Recorded before reporting so that queryPurchases later skips
                                // this same token instead of sending it a second time.
                                purchaseToken = purchase.getPurchaseToken()
                                checkPay(userId, UserPreferences.getUserId(), orderNo, responseData_inapp.toString(), inappSignature.toString())
                                consumePurchase(purchase)
                            }
                    } else {
                        // Without a saved pay order, the values currently held in orderNo and
                        // userId are sent.
                        Logger.log("payOrder = sendPay else orderNo:$orderNo")
                        purchaseToken = purchase.getPurchaseToken()
                        checkPay(userId, UserPreferences.getUserId(), orderNo, responseData_inapp.toString(), inappSignature.toString())
                        consumePurchase(purchase)
                    }

                    LogWriter.writeLog(mContext, "$logTag : Success billing")

                } else {

                    // For any state other than PURCHASED, the loading overlay is shown again with
                    // the points from field 4, because the order is not finished yet.
                    val payOrder = payOrderStore.payOrder
                    if (payOrder != "") {
                        if (payOrder.contains("_")) {
                            val payOrderArray = payOrder.split("_")
                            val productId = payOrderArray[1]
                            val productPrice = payOrderArray[3]
                            val textPrice =
                                AppConfig.formatDecimalString(payOrderArray[4]) + " " + getString(R.string.coupon)
                            val text = getString(R.string.text_inapp_not_complete, textPrice)

                            setLoading(true, text)
                        }
                    }

                    // Handle pending purchases (e.g. confirm with users, update UI)
                    if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                        // Stores the token that the error branch looks for, and starts the
                        // two-second poll unless it is already running.
                        loopEnabled = true
                        pendingPurchaseToken = purchase.purchaseToken
                        if (!loopCheckRunning)
                            startLoopCheck()
                    }
                }


            }
        }
            else if (
                    (
                    billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED ||
                            billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE ||
                            billingResult.responseCode == BillingClient.BillingResponseCode.DEVELOPER_ERROR ||
                            billingResult.responseCode == BillingClient.BillingResponseCode.ERROR ||
                            billingResult.responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
                            )
        ) {

          // Waits one second before asking Play for owned items, so a purchase that completed
          // despite the error code is still reported instead of its order being cancelled.
          val message = "PurchasesUpdatedListener - on responseCode is not ok , responseCode=${billingResult.responseCode}"
            Handler(Looper.getMainLooper()).postDelayed({

                    val params = QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)

                    billingClient.queryPurchasesAsync(
                        params.build()
                    ) { billingResult4, purchaseListFromQuery ->

                        var message2 = message + "\ntry to queryPurchasesAsync 1 time : billingResult.responseCode=${billingResult4.responseCode} , purchaseListSize=${purchaseListFromQuery.size}"

                        // Stays true unless an item matching the pending token is found; while
                        // true, the order is cancelled through finishPurchase.
                        var needBroadCastShout = true

                        for (item in purchaseListFromQuery) {
                                if (item.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                    // Only the purchase that was seen as pending counts; the token
                                    // is cleared so it cannot match twice.
                                    if (pendingPurchaseToken != "" && pendingPurchaseToken == item.getPurchaseToken()) {
                                        pendingPurchaseToken = ""
                                        message2 =
                                            message2 + "\nItem has been purchased (state=1)"
                                        message2 = message2 + "while responseCode is not ok"
                                        message2 =
                                            message2 + ", purchase.orderId is null=" + (item.getOrderId() == null)
                                        message2 =
                                            message2 + ", purchase.purchaseTime=" + item.getPurchaseTime()
                                        message2 =
                                            message2 + ", purchase.products=" + item.getProducts()
                                        // Reports the item only if it was not already reported
                                        // under the same token.
                                        if (purchaseToken != item.getPurchaseToken()) {
                                            purchaseToken = item.getPurchaseToken()
                                            reportPurchased(item)
                                        }
                                        needBroadCastShout = false
                                }
                            }
                        }

                        // No matching purchase was found, so the order is cancelled on the server
                        // and the overlay is hidden.
                        if (needBroadCastShout) {
                            Logger.log("$logTag" + " - " + message2)
                            finishPurchase()
                        } else {
                            Logger.log("$logTag" + " saveToFile - " + message2)
                            LogWriter.writeLog(mContext, "$logTag : " + message2)
                        }
                    }

            },
            1000)
    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                // No recovery is done for this code; it is only logged.
                Logger.log("$logTag" + "billingResult ITEM_ALREADY_OWNED")
            }
    }

    /**
     * Ends the current attempt. It cancels the order on the server only when an order number
     * exists and no top-up is in flight, and it always hides the overlay.
     */
    private fun finishPurchase() {

        Logger.log("$logTag : onFinish ")

        // After checkPay, payInProgress is true, so the consume callback and the top-up reply can
        // call this method without cancelling an order that was paid.
        if (orderNo != "" && !payInProgress) {

            Logger.log(logTag + " : onFinish" + " " + AppConfig.getCancelUrl())

            val params = ParamsBuilder.getBaseParams()!!

            params.put("order_no", orderNo)
            presenter!!.loadNetData2All(AppConfig.getCancelUrl(), params)
            // Clearing the pay order also makes the next poll round stop and hide the overlay.
            payOrderStore.payOrder = ""
        }
        setLoading(false, "")
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * Routes each reply by the URL it was sent to: the product list, order creation before
     * purchase, and the top-up after purchase.
     */
    override fun <B> onSuccess(url: String?, data: B) {
        if (url == AppConfig.getInAppUrl()) {
            val result = data as String
            try {
                val jsonObjectResult = JSONObject(result)
                val resultRet = jsonObjectResult.getString("ret")
                // "1001" is the success value this handler checks for; any other value shows the
                // empty-list text.
                if (resultRet == "1001") {
                    binding.mTvCoupon.text = AppConfig.formatDecimalString(
                        jsonObjectResult.getString("coupon")
                    )
                    val jaArray = jsonObjectResult.getJSONArray("data")
                    for (i in 0 until jaArray.length()) {
                        val jsonObjectData = jaArray.getJSONObject(i)
                        val productId = jsonObjectData.getString("productid").toString()
                        val displayName = jsonObjectData.getString("displayname").toString()
                        val price = jsonObjectData.getString("price").toString()
                        val point = jsonObjectData.getString("point").toString()
                        products.add(nPay(productId, displayName, price, point, null))
                        // Items are appended to the end of the list, but the index passed here is
                        // i, so this only lines up with the new rows when the list was empty
                        // before.
                        nPayAdapter.notifyItemChanged(i)
                    }
                    binding.progressBar.setVisibility(View.GONE)
                    binding.tvNullinapp.setVisibility(View.GONE)
                    // The billing client is set up only after the list is filled, because
                    // queryAvailableProducts walks the products list.
                    setUpBillingClient()
                } else {
                    binding.tvNullinapp.setVisibility(View.VISIBLE)
                    binding.progressBar.setVisibility(View.GONE)
                }
            } catch (e: Exception) {
            }
        } else if (url == AppConfig.getPreTopupUrl()) {

            val result = data as String
            try {
                val jsonObjectResult = JSONObject(result)
                val resultRet = jsonObjectResult.getString("ret")
                val resultCode = jsonObjectResult.getString("code")
                // order_no is read before ret is checked, so a reply without it throws
                // JSONException and nothing is launched.
                orderNo = jsonObjectResult.getString("order_no")

                if (resultRet == "1001") {
                    Logger.log(logTag + "url_click_npay ret 1001")
                    Logger.log(logTag + "url_click_npay ret 1001 PRODUCT_ID=" + productId)
                    // The saved string uses the layout in the comment below; it outlives the
                    // dialog, so an unfinished purchase can be picked up again on a later launch.
                    if (productId != "" && orderNo != "") {
                        // orderNo_productId_userId_price_points_userId_userUid
                        payOrderStore.payOrder = (orderNo + "_" + productId + "_" + userId + "_" + productPrice + "_" + productPoints + "_" + UserPreferences.getUserId() + "_" + UserPreferences.getUserUid())
                        // The flow only starts if Play product details were loaded for this
                        // product id, as launchBillingFlow requires.
                        launchBillingFlow(productId)
                        Logger.log(logTag + "url_click_npay setUpBillingClient")
                    }
                } else {
                    // On failure, the server's code string is shown to the user as is.
                    Toast.makeText(mContext, resultCode, Toast.LENGTH_SHORT).show()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        } else if (url == AppConfig.getTopupUrl()) {

            val result = data as String
            try {
                val jsonObjectResult = JSONObject(result)
                val resultRet = jsonObjectResult.getString("ret")
                val resultCode = jsonObjectResult.getString("code")
                // Both "1001" and "9999" count as a completed top-up.
                if (resultRet == "1001"
                    || resultRet == "9999"
                ) {
                    Logger.log(logTag + "url_topup 1001")
                        val currentCoupon = jsonObjectResult.getString("currentcoupou")
                        val coin = jsonObjectResult.getString("coin")
                        // Clears the accumulated top-up records that checkPay appended, because
                        // the server has confirmed them.
                        payOrderStore.payBuy = ""
                        LogWriter.writeLog(mContext, "$logTag : Success BuyCoin")
                        Logger.log(logTag + "url_topup Success save")

                        if (CallListenerHolder.getCallListener() != null) {
                            CallListenerHolder.getCallListener()!!.onSuccess(currentCoupon, coin)
                        }
                        // payInProgress is still true here, so this call only hides the overlay
                        // and sends no cancel request.
                        finishPurchase()
                        // After 1.5 s the coupon text is updated and payInProgress is reset, so
                        // later orders can be cancelled again.
                        Handler().postDelayed({
                            onTopUpSuccess(currentCoupon)
                        }, 1500)

                } else {
                    setLoading(false, "")
                    Toast.makeText(mContext, resultCode, Toast.LENGTH_SHORT).show()
                    LogWriter.writeLog(mContext, "$logTag : onFailed error")
                }
            } catch (e: JSONException) {
                // A malformed top-up reply goes through the global call listener as a failure and
                // ends the attempt.
                e.printStackTrace()
                Logger.log(logTag + "url_topup catch")
                CallListenerHolder.getCallListener()!!
                    .onFailed("Error : Please contract customer service.")
                Logger.log(logTag + "url_topup Error : Please contract customer service.")
                finishPurchase()
            }
        }
    }


    /**
     * Skips updating the text when the coupon is empty, then clears payInProgress, which
     * finishPurchase checks.
     */
    private fun onTopUpSuccess(currentCoupon: String?) {
        if (currentCoupon != "")
            binding.mTvCoupon.text = AppConfig.formatDecimalString(currentCoupon!!)
        Logger.log(logTag + "url_topup Success finish")
        payInProgress = false
    }


    override fun <B> onFailed(code: String?, message: String?, throwable: B) {
    }

    /**
     * Consumes the purchase so the same one-time product can be bought again; on success
     * finishPurchase hides the overlay.
     */
    private fun consumePurchase(purchase: Purchase) {
        Objects.toString(purchase)
        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        val listener =
            ConsumeResponseListener { billingResult, purchaseToken ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Logger.log("$logTag" + "handleConsumedPurchases ConsumeParams: Update the appropriate tables/databases to grant user the items")
                    finishPurchase()
                } else {
                    Logger.log("$logTag" + "handleConsumedPurchases " + billingResult.debugMessage)
                }
            }
        billingClient.consumeAsync(consumeParams, listener)
    }

    /**
     * Finds the product by id and needs the ProductDetails that queryAvailableProducts stored in
     * it. If none are present, nothing happens and no overlay is shown.
     */
    private fun launchBillingFlow(product: String) {
        Logger.log("launchBillingFlow product $product")
        var skuDetails: nPay? = null
        for (sku in products) {
            if (sku.id == product) {
                skuDetails = sku
                Logger.log("launchBillingFlow skuDetails $skuDetails")
                break
            }
        }
        // Launch the billing flow
        if (skuDetails != null && skuDetails.paramsProduct != null
        ) {
            Logger.log("launchBillingFlow skuDetails ${skuDetails.paramsProduct}")
            val productDetailsParamsList: List<BillingFlowParams.ProductDetailsParams> = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(skuDetails.paramsProduct!!)
                    .build()
            )
            val billingFlowParams =
                BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()
            val responseCode =
                billingClient.launchBillingFlow(requireActivity(), billingFlowParams).responseCode

            LogWriter.writeLog(mContext, "$logTag : launchBillingFlow")

            // The overlay text uses the row's points, the same value that field 4 of the saved pay
            // order holds.
            val textPrice = AppConfig.formatDecimalString(skuDetails.point) + " " + getString(R.string.coupon)
            val text = getString(R.string.text_inapp_not_complete, textPrice)

            setLoading(true, text)
            Logger.log("launchBillingFlow end")
        }
    }
    /**
     * Schedules a single poll round two seconds ahead on the main thread; loopCheckPurchasedItem3
     * reschedules itself through this method.
     */
    private fun startLoopCheck() {

        loopCheckRunning = true
        Logger.log("$logTag loopCheckPurchasedItem()")
        Handler(Looper.getMainLooper()).postDelayed({
            loopCheckPurchasedItem3()
        }, 2000)
    }

    /**
     * One poll round. It stops when the pay order is empty. Otherwise it queries purchases and
     * reschedules while loopEnabled is still true.
     */
    private fun loopCheckPurchasedItem3() {
        // No further rounds are run once the fragment is being removed.
        if (!isRemoving()) {
            val payOrder = payOrderStore.payOrder.trim()
            if (payOrder == "") {
                loopCheckRunning = false
                Logger.log("$logTag loopCheckPurchasedItem - payOrder=$payOrder -- payOrder was cleared = stop loading")
                setLoading(false, "")
            } else {
                Logger.log("$logTag loopCheckPurchasedItem - payOrder=$payOrder , isEnabledLoopCheckPurchasedItem=$loopEnabled")
                // The query is asynchronous, so the loopEnabled check below sees the value from
                // earlier callbacks, and this round's result only affects the next round.
                queryPurchases()
                if (loopEnabled) {
                    startLoopCheck()
                } else {
                    loopCheckRunning = false
                    Logger.log("$logTag loopCheckPurchasedItem - disabled loopCheckPurchasedItem = stop loading")
                }
            }
        }
    }


    /**
     * Pending purchases are enabled for one-time products, which is what makes PENDING states
     * reach purchaseListener and the poll.
     */
    private fun setUpBillingClient() {
        val pendingPurchaseParams = PendingPurchasesParams.newBuilder()
            .enableOneTimeProducts()
            .build()
        billingClient =
            BillingClient.newBuilder(mContext)
                .setListener(purchaseListener)
                .enablePendingPurchases(pendingPurchaseParams)
                .build()
        connectBilling()
    }

    /**
     * On a successful connection it loads prices first and then recovers any purchases left from
     * an earlier run; on failure it swaps the list for the empty-list text.
     */
    private fun connectBilling() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    queryAvailableProducts()
                    queryPurchases()
                } else {
                    // The setup callback may not run on the main thread, so the view changes are
                    // posted to the UI thread.
                    requireActivity().runOnUiThread {
                        binding.tvNullinapp.setVisibility(View.VISIBLE)
                        binding.progressBar.setVisibility(View.GONE)
                        binding.recyclerView.setVisibility(View.GONE)
                    }
                }
            }

            // No reconnect is attempted here when the service disconnects.
            override fun onBillingServiceDisconnected() {
            }
        })
    }

    /**
     * Sends one product details query for each product and matches the results back by id, storing
     * the formatted price and the ProductDetails that launchBillingFlow needs.
     */
    private fun queryAvailableProducts() {
        for (i in products.indices) {
            val productList = listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(products[i].id)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
            billingClient.queryProductDetailsAsync(
                queryProductDetailsParams.build()
            ) { billingResult: BillingResult, productDetailsList: QueryProductDetailsResult ->  // check billingResult
                // process returned productDetailsList
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    for (productDetails in productDetailsList.getProductDetailsList()) {
                        if (products[i].id == productDetails.productId) {
                            products[i].price = "" + productDetails.oneTimePurchaseOfferDetails?.getFormattedPrice()
                            products[i].paramsProduct = productDetails
                            // The callback may run off the main thread, so the row refresh is
                            // posted to the main looper.
                            Handler(Looper.getMainLooper())
                                .postDelayed({ nPayAdapter.notifyItemChanged(i) }, 100)
                            break
                        }
                    }
                }
            }

            Logger.log("end queryAvaliableProducts $i")
        }
    }

    /**
     * Wires up the list, the buy clicks and the global success and failure listener, then requests
     * the product list for this user.
     */
    private fun setUpProductList() {
        val layoutManager =
            LinearLayoutManager(
                mContext,
                LinearLayoutManager.VERTICAL,
                false
            )
        binding.recyclerView.layoutManager = layoutManager
        nPayAdapter = CouponAdapter(products, mContext, true)
        binding.recyclerView.adapter = nPayAdapter
        nPayAdapter.setListener(object : CouponAdapter.OnBuyClickListener {
            override fun onBuyClick(view: View, position: Int) {
                // Ignores repeat taps for 1500 ms, so one click cannot create two server orders.
                if (!buyClicked) {
                    buyClicked = true
                    LogWriter.writeLog(
                        mContext,
                        logTag + " Dl: Buy click " + products[position].name
                    )

                    productId = products[position].id
                    productPrice = products[position].price
                    productPoints = products[position].point


                    // The chosen product is stored in fields because the pre-top-up reply handler
                    // needs productId, price and points to build the pay order.
                    val params = PaymentParamsBuilder.buildClickNPayParams(userId, UserPreferences.getUserId(), UserPreferences.getUserUid(), productPrice, productPoints, clientIp, AppConfig.getDeviceUuid(mContext), Build.MANUFACTURER, productId)
                    presenter!!.loadNetData2All(AppConfig.getPreTopupUrl(), params)

                    // The Timer runs on its own background thread; it only resets the flag.
                    Timer().schedule(object : TimerTask() {
                        override fun run() {
                            buyClicked = false
                        }
                    }, 1500)
                }
            }
        })

        // Registers a single global listener that the top-up reply handler calls; it updates the
        // coupon text and forwards the result to PayListener.
        CallListenerHolder.setCallListener(object : CallListenerHolder.CallListener {
            override fun onFailed(error: String) {
                listener?.onFailed(error)
                Toast.makeText(mContext, "onFailed : $error", Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(coupon: String, coin: String) {
                Logger.log("InAppListener : Success $coupon")
                binding.mTvCoupon.setText(AppConfig.formatDecimalString(coupon))
                listener?.onSuccess2(coupon)
                Toast.makeText(mContext, "onSuccess", Toast.LENGTH_SHORT).show()
            }
        })


        // Stays visible until the product list reply hides it.
        binding.progressBar.setVisibility(View.VISIBLE)

        // Submit the loadNetData2All
        val params = ParamsBuilder.getBaseParams()!!
        params.put("userid", userId)
        presenter!!.loadNetData2All(AppConfig.getInAppUrl(), params)
    }
    /**
     * Checks the saved pay order again 500 ms later to decide whether the overlay should be shown.
     */
    private fun scheduleQueryPurchases() {

        val time: Long = 500

        Handler(Looper.getMainLooper()).postDelayed({
            checkPendingOrder()
        }, time)
    }

    /**
     * Lists the owned one-time purchases and handles them in onQueryPurchasesResult; it is called
     * at connect time and on every poll round.
     */
    private fun queryPurchases() {

        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)

        billingClient.queryPurchasesAsync(
            params.build()
        ) { billingResult, purchaseList ->
            onQueryPurchasesResult(billingResult, purchaseList)
        }
    }
    /**
     * Shows the "not complete" overlay with the points from field 4 while a pay order is saved,
     * and hides it otherwise.
     */
    private fun checkPendingOrder() {

        val payOrder = payOrderStore.payOrder
        Logger.log("queryPurchasesAsync : payOrder=$payOrder")

        if (payOrder != "") {
            if (payOrder.contains("_")) {
                Logger.log("queryPurchasesAsync : split listString")
                var point = payOrder.split("_")[4]
                Logger.log("queryPurchasesAsync : split point $point")
                val textPrice =
                    AppConfig.formatDecimalString(point)  + " " + mContext.getString(R.string.coupon)
                Logger.log("queryPurchasesAsync : split textPrice $textPrice")
                val text = mContext.getString(R.string.text_inapp_not_complete, textPrice)
                setLoading(true, text)
                Logger.log("queryPurchasesAsync : split setLoading true")
                return
            }
        }
        setLoading(false, "")
        Logger.log("queryPurchasesAsync : split setLoading false")
    }

    /**
     * Reports new PURCHASED items, keeps the poll going for PENDING items, and stops the poll when
     * the list becomes empty while loading. It also writes a summary to the log file.
     */
    private fun onQueryPurchasesResult(billingResult: BillingResult, purchaseList: MutableList<Purchase>) {

        val size: Int = purchaseList.size

        Logger.log("queryPurchasesAsync : billingResult ${billingResult.responseCode} , purchaseListSize=${size}")

        var message: String? = null

        // The summary is only built for a non-empty list outside the poll, which keeps the
        // two-second rounds out of the log file.
        if (size > 0 && !loopCheckRunning) {
            message = "queryPurchasesAsync : billingResult=$billingResult"
            message = message + ", responseCode=" + billingResult.responseCode
            message = message + ", purchaseListSize=" + size
        }

        for (purchase in purchaseList) {
            Logger.log(
                "queryPurchasesAsync orderId: " + purchase.orderId
            )
            Logger.log(
                "queryPurchasesAsync purchaseToken: " + purchase.purchaseToken
            )
            Logger.log(
                "queryPurchasesAsync products: " + purchase.products
            )
            Logger.log(
                "queryPurchasesAsync purchaseTime: " + purchase.purchaseTime
            )
            Logger.log(
                "queryPurchasesAsync purchaseState: " + purchase.purchaseState
            )
            Logger.log(
                "queryPurchasesAsync originalJson: " + purchase.originalJson
            )

            if (message != null) {
                message = message + ", \npurchase.orderId is null=" + (purchase.orderId == null)
                message = message + ", purchase.purchaseState=" + purchase.purchaseState + " (state 4 equal 2)"
                message = message + ", purchase.purchaseTime=" + purchase.purchaseTime
                message = message + ", purchase.products=" + purchase.products
            }

            // The token check stops the same purchase from being reported on every poll round.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {

                if(purchaseToken != purchase.purchaseToken) {
                    purchaseToken = purchase.purchaseToken
                    reportPurchased(purchase)
                }

            }else if(purchase.purchaseState == Purchase.PurchaseState.PENDING){

                // A pending item turns the loop back on even after checkPay has turned it off.
                loopEnabled = true

                if(!loopCheckRunning){
                    Logger.log("$logTag" + " setQueryPurchases - found pending state and isRunLoopCheckPurchasedItem=false")
                    startLoopCheck()
                }
            }

            // Scheduled once per purchase, so with three purchases checkPendingOrder runs three
            // times, about 500 ms later.
            scheduleQueryPurchases()
        }

        // The list is empty while the overlay shows and the poll is running, which means the
        // pending purchase is gone; the loop is disabled and the overlay hidden.
        if (size <= 0) {
            if (loading) {
                if (loopEnabled && loopCheckRunning) {
                    loopEnabled = false
                    Logger.log("$logTag" + " setQueryPurchases - no any item is waiting for confirmation, while loop for checking purchasing item is running")
                    LogWriter.writeLog(
                        mContext,
                        "$logTag : purchase list has gone while in checking (purchasing item) loop , orderNo=$orderNo"
                    )

                    setLoading(false, "")
                }
            }

        }
        if (message != null) {
            Logger.log("$logTag" + " saveToFile - " + message)
            LogWriter.writeLog(mContext, "$logTag : $message")
        }
    }

    /**
     * Reports a purchase only if a saved pay order exists to supply its order number and user id;
     * without one nothing is sent or consumed.
     */
    private fun reportPurchased(purchase: Purchase) {

        val payOrder = payOrderStore.payOrder


        if (payOrder != "") {
            if (payOrder.contains("_")) {
                var payOrderArray = payOrder.split("_")
                orderNo = payOrderArray[0]
                val productId = payOrderArray[1]
                userId = payOrderArray[2]
                val productPrice = payOrderArray[3]
                val productPoints = payOrderArray[4]

                Logger.log("tellBackEndItemWasPurchased - payOrder = sendPay orderNo:" + orderNo + " , originalJson:" + purchase.getOriginalJson())

                checkPay(userId, UserPreferences.getUserId(), orderNo, purchase.getOriginalJson(), purchase.getSignature())

                consumePurchase(purchase)
            }
        }
    }

    /**
     * Sends the purchase to the top-up URL. The third argument receives the order number from
     * every caller. A Base64 copy of the data is kept in payBuy until the server confirms it.
     */
    private fun checkPay(userid : String, app_user_id : String, productId: String, responseData_inapp: String, inappSignature: String) {

        // Stops the poll and marks a top-up as in flight, so finishPurchase will not cancel this
        // order.
        loopEnabled = false

        payInProgress = true

        // The request signature is the MD5 of the user id joined with the app's sign key.
        val sign = Md5Hasher.md5(userid + AppConfig.getSignKey())
        val useruid = UserPreferences.getUserUid()

        val params = PaymentParamsBuilder.buildNPayParams(useruid, productId, userid, app_user_id, clientIp, responseData_inapp, inappSignature, sign.toString())

        // This JSON copy is only stored locally; the request itself uses params.
        val payFordata = JSONObject()

        payFordata.put("userid", userId)
        payFordata.put("user_id", UserPreferences.getUserId())
        payFordata.put("order_no", orderNo)
        payFordata.put("clientIP", clientIp)
        payFordata.put("inapp_data", responseData_inapp)
        payFordata.put("inapp_data_signature", inappSignature)

        LogWriter.writeLog(mContext, "$logTag : $orderNo")

        // Records are appended with "##" after each one, so several unconfirmed top-ups can pile
        // up in payBuy.
        payData = Base64Util.encode(payFordata.toString().toByteArray()) + "##"

        payOrderStore.setPayBuy(payOrderStore.payBuy + payData)
        // Clearing the pay order ends the poll on its next round and makes later recovery paths
        // skip this order.
        payOrderStore.payOrder = ""

        Logger.log(logTag + "checkPay : " + payData)
        Logger.log(logTag + "checkPay Pref: " + payOrderStore.payBuy)

        presenter!!.loadNetData2All(AppConfig.getTopupUrl(), params)
    }

    /**
     * Toggles the overlay that hides the list while a purchase is unfinished.
     */
    private fun setLoading(loading: Boolean, message: String) {

        Logger.log("setLoading : $loading  $message")

        // Stored so onQueryPurchasesResult can tell whether the overlay is up.
        this.loading = loading

        if (loading) {

            // The overlay changes right away and the list switches 300 ms later; each call starts
            // its own coroutine, so calls in quick order can finish in either sequence.
            kotlinx.coroutines.MainScope().launch {

                binding.llLoading.visibility = View.VISIBLE
                delay(300)
                binding.recyclerView.visibility = View.INVISIBLE

            }

        } else {

            kotlinx.coroutines.MainScope().launch {

                binding.llLoading.visibility = View.INVISIBLE
                delay(300)
                binding.recyclerView.visibility = View.VISIBLE

            }

        }

        // The text is set at once, outside the coroutine.
        binding.tvLoading.setText(message)
    }

    /**
     * The host supplies the receiver for coupon updates and failures passed on by the global call
     * listener.
     */
    fun setListener2(listener: PayListener) {
        this.listener = listener
    }

    /**
     * Callback to the host: onSuccess2 receives the new coupon balance and onFailed receives the
     * error text.
     */
    interface PayListener {
        fun onSuccess2(coupon: String?)
        fun onFailed(error: String?)
    }
}
