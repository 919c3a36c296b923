/*
 * Shows a dialog that lists products fetched from inAppUrl and opens the TopupInapp activity for
 * the one tapped, passing product and user details as intent extras. onCreate sets up the window
 * and views, then setupView wires the item click handler, registers a CouponHelper listener and
 * sends the product request through the presenter, whose reply fills products in onSuccess.
 * checkPendingOrder runs at creation and on any item click while the saved payOrder holds an
 * underscore, relaunching TopupInapp with that order's fields. Both launch paths share
 * paymentInProgress, which a delayed Handler clears 1500 ms after each launch. Coupon values reach
 * couponText from the product reply, from CouponHelper, or through updateCoupon.
 */
package inapp

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.FileLogger
import app.account.LoginHelper
import app.config.SessionPrefs
import app.log.Logger
import app.payment.PaymentItem
import app.util.UrlSigner
import com.telteto.vgame.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.inapp.api.TopupInapp
import app.settings.PreferenceStore
import common.AppUtils
import adapter.InAppAdapter
import coupon.CouponHelper
import org.json.JSONObject

/**
 * Lists the products returned by inAppUrl and starts TopupInapp for a purchase. An unfinished
 * order saved in PreferenceStore.payOrder takes priority over a new purchase.
 */
class PayDialog(context: Context) : Dialog(context), BaseView {

    /**
     * Created and attached in onCreate; replies to its requests come back through onSuccess and
     * onFailed below.
     */
    private var presenter: BasePresenter? = null

    lateinit var payAdapter: InAppAdapter
    /**
     * Set only after every lateinit view is found, so updateCoupon can be called before the dialog
     * is shown without touching an unset couponText.
     */
    private var initialized = false
    /**
     * Passed to payAdapter in setupView; onSuccess appends to it and then calls
     * notifyDataSetChanged.
     */
    val products = ArrayList<PaymentItem>()
    lateinit var progressBar: ProgressBar
    lateinit var emptyTextView: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var couponText: TextView
    lateinit var backButton: Button
    /**
     * Empty until onCreate reads it; used both as the userid request parameter and as the USER_ID
     * extra of a new purchase.
     */
    public var userId: String = ""
        private set
    /**
     * Set by either launch path and cleared 1500 ms later, so only taps within that window are
     * dropped.
     */
    private var paymentInProgress = false // Flag to prevent double clicks
    /**
     * Source of payOrder, the saved order string read by the click handler and checkPendingOrder.
     */
    private val appPref = PreferenceStore(context)
    public var callback: PayListener? = null // Define a variable to hold the callback
        private set

    public interface PayListener {
        fun onSuccess(coupon: String)
        fun onError(error: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requesting a window feature (not using the default title)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // Uses the platform dialog animation when the window opens and closes.
        window?.attributes!!.windowAnimations = android.R.style.Animation_Dialog

        // The window takes the layout's size, and the transparent background leaves only the
        // layout's own views drawn.
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawableResource(R.color.transparent)
        setContentView(R.layout.layout_page_inapp_popup)

        // Must be attached before setupView, which sends the product request through it.
        presenter = BasePresenter()
        presenter!!.attachView(this)
        // Read before setupView so the request parameters and later intents carry the user id.
        userId = AppUtils.getUserId(context)

        backButton = findViewById(R.id.btnBack)
        backButton.setOnClickListener {
            dismiss()
        }
        emptyTextView = findViewById(R.id.tvNullinapp)
        progressBar = findViewById(R.id.progressBar)
        couponText = findViewById(R.id.mTvCoupon)
        recyclerView = findViewById(R.id.recyclerView)
        // Mark the dialog as initialized
        initialized = true
        // setupView needs the views found above; checkPendingOrder comes after so a saved order is
        // resumed as soon as the dialog opens.
        setupView()
        checkPendingOrder()

        FileLogger.writeLog(context,"inapp : Dl")
    }
    /**
     * Formats the value with LoginHelper.formatStringWithCommas; does nothing if onCreate has not
     * run yet.
     */
    fun updateCoupon(coupon: String) {
        if (initialized) {
            couponText.text = LoginHelper.formatStringWithCommas(coupon)
        }
    }

    /**
     * The listener receives the success and failure results that the CouponHelper listener in
     * setupView forwards.
     */
    fun setListener(listener: PayListener) {
        callback = listener
    }

    private fun setupView() {
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        payAdapter = InAppAdapter(products, context, true)
        recyclerView.adapter = payAdapter

        // Start TopupInapp when an item is clicked, unless a pending order must be resumed first
        payAdapter.setListener(object : InAppAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // A saved order containing an underscore diverts the tap into resuming that order,
                // and the tapped product is ignored.
                if (appPref.payOrder != "") {
                    if ( appPref.payOrder.contains("_") ){
                        checkPendingOrder()
                        return
                    }
                }
                // Every extra below comes from the tapped PaymentItem except the two session
                // values read from SessionPrefs.
                if (!paymentInProgress) {
                    paymentInProgress = true
                    FileLogger.writeLog(context,"inapp DL : Buy click "+products[position].name)
                    val intent = Intent(context, TopupInapp::class.java).apply {
                        putExtra("CLASS_TYPE", "dialog")
                        putExtra("USER_ID", userId)
                        putExtra("PRODUCT_ID", products[position].id)
                        putExtra("PRICE", products[position].price)
                        putExtra("POINT", products[position].point)
                        putExtra("USER_IDX", SessionPrefs.getUserId())
                        putExtra("USER_UIDX", SessionPrefs.getUserUid())
                    }
                    context.startActivity(intent)

                    // Set the flag to false after a delay of 1500ms
                    Handler().postDelayed({
                        paymentInProgress = false
                    }, 1500)
                }
            }
        })

        // On success the shown coupon is updated and passed on to callback; on failure only the
        // error text is passed on; both show a short toast.
        CouponHelper.setMessageListener(object : CouponHelper.MessageListener {
            override fun onSuccess(coupon: String, coin: String) {
                Logger.requireMessage("InAppListener : Success "+coupon)
                couponText.text = LoginHelper.formatStringWithCommas(coupon)
                callback?.onSuccess(coupon)
                Toast.makeText(context,"onSuccess",Toast.LENGTH_SHORT).show()
            }

            override fun onFailed(error: String) {
                callback?.onError(error)
                Toast.makeText(context,"onFailed : "+error,Toast.LENGTH_SHORT).show()
            }
        })

        // Hidden when a response for inAppUrl arrives. The success, the empty and the parse
        // failure branches hide it.
        progressBar.visibility = View.VISIBLE
        // The reply is matched in onSuccess by comparing its url with inAppUrl.
        val params = UrlSigner.buildBaseParams()
        params["userid"] = userId
        presenter!!.loadNetData2All(LoginHelper.instance.inAppUrl, params)
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    /**
     * Only replies for inAppUrl are handled; data is expected to be the raw JSON text.
     */
    override fun <B> onSuccess(url: String, data: B) {
        if (url == LoginHelper.instance.inAppUrl) {
            val str = data as String
            try {
                val jResult = JSONObject(str)
                // Only a ret value of "1001" counts as success; any other value shows the empty
                // text.
                val ret = (jResult.getString("ret")) == "1001"
                if (ret) {
                    couponText.text = LoginHelper.formatStringWithCommas(jResult.getString("coupon"))
                    val jData = jResult.getJSONArray("data")
                    val arraySize = jData.length()
                    for (i in 0 until arraySize) {
                        val jip = jData.getJSONObject(i)
                        // Each of these keys must exist in every element; a missing key throws
                        // JSONException and falls into the catch below.
                        val productId = jip.getString("productid").toString()
                        val productName = jip.getString("displayname").toString()
                        val productPrice = jip.getString("price").toString()
                        val productPoint = jip.getString("point").toString()

                        // Appended to the existing list, so entries from earlier replies are kept.
                        products.add(
                            PaymentItem(
                                productId,
                                productName,
                                productPrice,
                                productPoint
                            )
                        )
                    }
                    payAdapter.notifyDataSetChanged()
                    progressBar.visibility = View.GONE
                    emptyTextView.visibility = View.GONE
                } else {
                    emptyTextView.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                }
            } catch (e: Exception) {
                emptyTextView.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
            }
        }
    }

    override fun <B> onFailed(url: String, message: String, data: B) {

    }

    /**
     * Resumes the saved order, stored as seven underscore-separated fields: order number, product
     * id, user id, price, point, user idx, user uidx. For "A9_P1_U7_1000_10_3_4" orderNo is "A9",
     * price "1000" and userUidx "4". An empty payOrder or one without an underscore does nothing.
     */
    private fun checkPendingOrder() {
        val payOrder = appPref.payOrder
        if ( payOrder != "" ){
            if ( payOrder.contains("_") ){
                // Blocks dismissing the dialog while the order is relaunched; the delayed runnable
                // below restores it.
                setCancelable(false)
                FileLogger.writeLog(context,"inapp : Ac PayReOrder")
                val vals = payOrder.split("_")
                val orderNo = vals[0]
                val productId= vals[1]
                val userId= vals[2]
                val price= vals[3]
                val point= vals[4]
                val userIdx= vals[5]
                val userUidx= vals[6]
                // Shares the flag with the click path, so a resume and a new purchase cannot both
                // start within 1500 ms.
                if (!paymentInProgress) {
                    paymentInProgress = true
                    FileLogger.writeLog(context,"inapp : Ac PayReOrder "+orderNo)
                    val intent = Intent(context, TopupInapp::class.java).apply {
                        putExtra("CLASS_TYPE", "dialog")
                        // ORDER_NO is sent only on this path; the new-purchase intent has no such
                        // extra.
                        putExtra("ORDER_NO", orderNo)
                        putExtra("USER_ID", userId)
                        putExtra("PRODUCT_ID", productId)
                        putExtra("PRICE", price)
                        putExtra("POINT", point)
                        putExtra("USER_IDX", userIdx)
                        putExtra("USER_UIDX", userUidx)
                    }
                    context.startActivity(intent)
                    // Set the flag to false after a delay of 1500ms
                    Handler().postDelayed({
                        paymentInProgress = false
                        setCancelable(true)
                    }, 1500)
                }

            }
        }
    }
}
