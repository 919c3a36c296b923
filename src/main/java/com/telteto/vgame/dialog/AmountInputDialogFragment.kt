/*
 * Shows a bottom-anchored dialog that either loads a signed shop page in a WebView or fetches
 * products and lists them natively, chosen by isWebViewMode from the id fields and pin mode.
 * onCreate reads the values stored by newInstance and the setters. onViewCreated then sizes the
 * window, configures the WebView, builds the page URL and hands off to bindProductList and
 * loadProductList, which both consult the same mode check. The product request runs on the
 * fragment's own presenter and returns through onSuccess, which flattens the tabs and puts the
 * pinned product first. A tap outside pin mode sends a pin request on a separate presenter,
 * because the dialog dismisses as soon as that request is sent.
 */
package com.telteto.vgame.dialog

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import app.adapter.ProductListAdapter
import app.binding.DialogShopLiveBinding
import app.log.Logger
import app.util.DeepLinkHelper
import app.util.LinkSpanHelper
import app.util.VersionCheckUtils
import app.util.ParamsBuilder
import app.util.WebAppBridge

import com.google.android.gms.ads.MobileAds
import com.telteto.vgame.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.ProductListBean
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences

/**
 * Bottom dialog that shows either a WebView shop page or a native product list. The setters must
 * be called before the view is created, because onViewCreated reads their values once. The setters
 * that take values also put them in the arguments newInstance made, so a re-created dialog shows
 * the same page; the listeners and the pin callback are not kept.
 */
class AmountInputDialogFragment() : DialogFragment(), BaseView, View.OnClickListener {
    /** The context is taken from the host at attach, so the fragment manager can re-create the dialog. */
    constructor(mContext: Context) : this()

    /**
     * Set in onAttach; reading it before attach throws UninitializedPropertyAccessException, so
     * getHostContext and onPinProductClick need an attached fragment.
     */
    private lateinit var mContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    private var binding: DialogShopLiveBinding? = null
    /**
     * Percent of the screen height; onCreate replaces the default with KEY_HEIGHT whenever the
     * arguments are non-empty.
     */
    private var heightPercent: Int = 75
    /**
     * Most string fields default to empty, and the mode and URL checks compare against "", so
     * empty means "not given".
     */
    private var url: String? = ""
    private var roomId: String? = ""
    private var userLiveId: String? = ""
    private var productId: String? = ""
    /**
     * Computed once in onViewCreated and reused when the resize button collapses the dialog back
     * from full screen.
     */
    private var dialogHeight: Int = 0
    /**
     * Tracks whether the window currently fills the screen; the resize button flips it and swaps
     * the icon.
     */
    private var expanded: Boolean = false
    private var countListener: CountListener? = null
    private var itemClickListener: ProductSelectListener? = null
    private var pinnedProductId: String? = ""
    private var groupId: String? = ""
    private var baseUrl: String? = ""
    private var pinMode = false
    /**
     * Receives the pinned product id after a successful pin request; not kept in the arguments.
     */
    private var pinCallback: ((String) -> Unit)? = null
    private var presenter: BasePresenter? = null
    /**
     * Created with the fragment rather than the view, so the same adapter is rebound if the view
     * is re-created.
     */
    private val productAdapter = ProductListAdapter()

    /**
     * Receives the total number of products across all tabs, counted before the pinned item is
     * moved.
     */
    interface CountListener {
        fun onCountChanged(count: Int)
    }

    /**
     * Used only in pin mode, where a tap selects a product instead of pinning it.
     */
    interface ProductSelectListener {
        fun onProductSelected(item: ProductListBean.ProductItem)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.log("GiftLiveDialogFragment  onCreate")
        // This presenter serves the product list; it is attached here and detached in onDestroy.
        presenter = BasePresenter()
        presenter?.attachView(this)
        if (arguments != null) {
            val b = arguments
            // An empty bundle leaves every field at its default. Each getString default is the
            // current field value, so a missing key keeps what was already set. getInt returns 0
            // for a missing KEY_HEIGHT.
            if (b != null && !b.isEmpty) {
                val mBundle = requireArguments()
                heightPercent = mBundle.getInt("KEY_HEIGHT")
                url = mBundle.getString("KEY_URL", url)
                roomId = mBundle.getString("KEY_ROOM_ID", roomId)
                userLiveId = mBundle.getString("KEY_USER_LIVE_ID", userLiveId)
                productId = mBundle.getString("KEY_PRODUCT_ID", productId)
                pinnedProductId = mBundle.getString("KEY_PINNED_PRODUCT_ID", pinnedProductId)
                groupId = mBundle.getString("KEY_GROUP_ID", groupId)
                baseUrl = mBundle.getString("KEY_BASE_URL", baseUrl)
                pinMode = mBundle.getBoolean("KEY_PIN_MODE", pinMode)
            }
        }

    }

    override fun onCreateView( inflater: LayoutInflater,  container: ViewGroup?,  savedInstanceState: Bundle?): View? {
        Logger.log("GiftLiveDialogFragment  onCreateView")
        binding = DialogShopLiveBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated( view: View,  savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the dialog has no window, dm keeps its zero fields and the dialog height works out to
        // 0.
        val dm = DisplayMetrics()
        dialog?.window?.windowManager?.defaultDisplay?.getMetrics(dm)
        
        // Integer math, for example 2400 px * 75 / 100 = 1800 px.
        dialogHeight = dm.heightPixels * heightPercent / 100
        
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            decorView.setBackgroundColor(Color.TRANSPARENT)
            decorView.minimumWidth = dm.widthPixels
            // Replaces the wrap-content height set just above, so the window opens at
            // dialogHeight.
            dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, dialogHeight)
            decorView.setPadding(0, 0, 0, 0)
            decorView.layoutParams = RelativeLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            decorView.invalidate()
        }
        val webSettings = binding?.webView?.settings
        // JavaScript is needed for the page scripts and for the bridge added later in this method.
        webSettings?.javaScriptEnabled = true
        webSettings?.allowFileAccess = false
        webSettings?.displayZoomControls = false
        webSettings?.builtInZoomControls = false
        webSettings?.loadWithOverviewMode = true
        webSettings?.useWideViewPort = true
        webSettings?.setSupportMultipleWindows(false)
        webSettings?.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL)
        webSettings?.javaScriptCanOpenWindowsAutomatically = true
        webSettings?.setGeolocationEnabled(true)
        webSettings?.domStorageEnabled = true
        webSettings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webSettings?.saveFormData = true
        webSettings?.setSupportZoom(true)

        binding?.webView?.webChromeClient = object : WebChromeClient() {
            // Shows the page alert as a native dialog on the host context and cancels the
            // JsResult, so the script does not wait for the user. Returning true tells the WebView
            // the alert was handled. result!! throws if the result is null.
            override fun onJsAlert( view: WebView?,  url: String?,  message: String?,  result: JsResult?): Boolean {
                Logger.log("Web View onJsAlert Url " + url)
                Logger.log("Web View onJsAlert message " + message)
                Logger.log("Web View onJsAlert result " + result)
                Logger.log("onJsAlert url: $url; message: $message")
                AlertDialog.Builder(getHostContext()).setMessage(message).setNeutralButton("OK") { dialog: DialogInterface, _ ->
                    dialog.dismiss()
                }
                    .show()
                result!!.cancel()
                return true
            }
        }
        binding?.webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                Logger.log("onPageFinished $url")
                // The back button is shown only while the WebView history has a page to return to.
                if (view?.canGoBack() == true) {
                    binding?.imgBack?.visibility = View.VISIBLE
                } else {
                    binding?.imgBack?.visibility = View.GONE
                }
                super.onPageFinished(view, url)
            }

            @RequiresApi(Build.VERSION_CODES.M)
            override fun onReceivedError( view: WebView?,  request: WebResourceRequest?,  error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                Logger.log("webView onReceivedError " + error?.errorCode)
                Logger.log("webView onReceivedError " + error?.description)
                Logger.log("webView onReceivedError " + error.toString())
                val builder = AlertDialog.Builder(getHostContext()).create()
                var message = ""
                // Only the listed codes add text; any other code leaves message empty and no
                // dialog is shown. error!! throws if the error is null.
                when (error!!.errorCode) {
                    SslError.SSL_DATE_INVALID -> message += "The certificate date is invalid."
                    SslError.SSL_EXPIRED -> message += "The certificate has expired."
                    SslError.SSL_IDMISMATCH -> message += "The certificate hostname mismatch."
                    SslError.SSL_INVALID -> message += "The certificate is invalid."
                    SslError.SSL_NOTYETVALID -> message += "The certificate is not yet valid"
                    SslError.SSL_UNTRUSTED -> message += "The certificate is untrusted."
                }
                if (message != "") {
                    message += " Do you want to continue anyway?"
                    builder.setMessage(message)
                    // Both buttons have empty handlers, so either one only closes the dialog.
                    builder.setButton(
                        AlertDialog.BUTTON_POSITIVE,  "OK"
                    ) { _, _ -> }
                    builder.setButton(
                        AlertDialog.BUTTON_NEGATIVE,  "Cancel"
                    ) { _, _ -> }
                    builder.show()
                }
            }

            override fun shouldOverrideUrlLoading( view: WebView?, request: WebResourceRequest?): Boolean {
                // The helper gets the first chance at every link; when it returns true the WebView
                // does not load the URL.
                if (DeepLinkHelper.handleLink(view?.context, request?.url?.toString())) {
                    return true
                }
                Logger.log("webfragment shouldOverrideUrlLoading " + view?.url + " | strurl " + url)

                // These checks test the requested URL and match by substring, except that LINE
                // links are matched by their "line:" scheme or a "line" host label.
                val reqUrl = request?.url?.toString()
                if (view != null && (reqUrl?.contains("play.google.com") == true || reqUrl?.contains("market://details") == true)) {
                    try {
                        // When the Play Store is installed, this opens the store page for the
                        // link's own id, or this app's package name when the link has none.
                        if (VersionCheckUtils.isPackageInstalled(getActivity(), "com.android.vending")) {
                            val goToMarket = Intent(Intent.ACTION_VIEW)
                                .setData(Uri.parse("market://details?id=" + (Uri.parse(reqUrl).getQueryParameter("id") ?: getActivity()!!.packageName)))
                                .setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity")
                            getActivity()!!.startActivity(goToMarket)
                        } else {
                            getActivity()!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(reqUrl)))
                        }
                    } catch (e1: ActivityNotFoundException) {
                        // The fallback launch has its own catch so its failure is logged too.
                        try {
                            getActivity()!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(reqUrl)))
                        } catch (e3: ActivityNotFoundException) {
                            e3.printStackTrace()
                        }
                        e1.printStackTrace()
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                    // Returns true even when every launch failed, so the WebView never loads store
                    // links itself.
                    return true
                } else if (view != null && reqUrl != null && (reqUrl.contains("facebook") || LinkSpanHelper.hasSchemeOrHostLabel(reqUrl, "line"))) {
                    getActivity()!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(reqUrl)))
                    return true
                }
                // Requests not handed off above end with the WebView's default handling.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
        
        if (url!!.length > 0) {
            val q = url!!.indexOf('?')
            val base = if (q >= 0) url!!.substring(0, q) else url!!
            val query = if (q in 0 until url!!.length - 1) url!!.substring(q) else "?room_id=$roomId&user_uid=${UserPreferences.getUserUid()}"
            url = base + ParamsBuilder.buildSignedUrl(query)
            Logger.log("GiftLiveDialogFragment  use link from caller + checksum")
        } else if (userLiveId!=""&&productId=="") {
            url = "${UrlConfig.fallbackUrl}/Live/msell_list" + ParamsBuilder.buildSignedUrl("?room_id=$roomId" + "&user_uid=${UserPreferences.getUserUid()}" + "&user_live_id=$userLiveId")
        } else if (userLiveId!=""&&productId!="") {
            url = "${UrlConfig.fallbackUrl}/Live/msell_buy" + ParamsBuilder.buildSignedUrl("?room_id=$roomId" + "&user_uid=${UserPreferences.getUserUid()}" + "&user_live_id=$userLiveId" + "&product_id=$productId")
        } else if(roomId!="") {
            url = "${UrlConfig.fallbackUrl}/Live/msell_store" + ParamsBuilder.buildSignedUrl("?room_id=$roomId" + "&user_uid=${UserPreferences.getUserUid()}")
        }
        Logger.log("Web View Url $url")

        // Registers the WebView with the Mobile Ads SDK; the !! throws if the binding is already
        // gone.
        MobileAds.registerWebView(binding?.webView!!)

        // The bridge is added before loadUrl below, so it is in place when the page first loads.
        WebAppBridge.addBridge(binding?.webView, requireContext())
        
        // The page loads only in WebView mode, the same check bindProductList and loadProductList
        // use.
        if (isWebViewMode()) {
            binding?.webView?.loadUrl(url!!)
        }
        bindProductList()
        loadProductList()
        
        binding?.imgClose?.setOnClickListener { dismiss() }
        binding?.imgBack?.setOnClickListener {
            if (binding?.webView?.canGoBack() == true) {
                binding?.webView?.goBack()
            }
        }
        binding?.imgResolution?.setOnClickListener {
            // Collapsing restores the height computed above; expanding makes the window fill the
            // screen.
            if (expanded) {
                if (dialog != null) {
                    dialog!!.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, dialogHeight)
                }
                binding?.imgResolution?.setImageResource(R.mipmap.ic_arrow_web_stretch)
                expanded = false
            } else {
                if (dialog != null) {
                    dialog!!.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                }
                binding?.imgResolution?.setImageResource(R.mipmap.ic_arrow_web_short)
                expanded = true
            }
        }
    }

    /**
     * Returns the host context taken at attach. The page alerts are built on it.
     */
    fun getHostContext(): Context {
        // Throws if called before onAttach, because mContext is lateinit.
        return this.mContext
    }

    override fun onDismiss( dialog: DialogInterface) {
        super.onDismiss(dialog)
        Logger.log("GiftLiveDialogFragment onDismiss")
    }

    override fun onDestroyView() {
        // The WebView is destroyed before the binding is cleared. Later client callbacks then find
        // a null binding and their safe calls do nothing.
        binding?.webView?.destroy()
        binding = null
        super.onDestroyView()
    }

    override fun showLoading() {

    }

    override fun hideLoading() {
    }
    
    /**
     * Only responses whose URL ends with the product_list_user path and whose type is
     * ProductListBean are handled; all others are ignored. The pin request never reaches this
     * method, since it uses its own presenter.
     */
    override fun <B> onSuccess(url: String?, response: B) {
        Logger.log("GiftLiveDialogFragment  onSuccess $url")
        if (url == null) return
        if (url.endsWith("/Live/product_list_user") && response is ProductListBean) {
            val bean = response as ProductListBean
            val tabs = bean.data ?: emptyList()
            val products = ArrayList<ProductListBean.ProductItem>()
            // Tabs with null data add nothing, so null tabs or items give an empty list.
            tabs.forEach { tab ->
                products.addAll(tab.data ?: emptyList())
            }
            Logger.log("GiftLiveDialogFragment  product_list_user items=${products.size}")
            countListener?.onCountChanged(products.size)
            // The pinned product goes first
            val ordered = if (pinnedProductId.isNullOrEmpty()) {
                products
            } else {
                listOf(
                    *products.filter { it.id == pinnedProductId }.toTypedArray(),
                    *products.filter { it.id != pinnedProductId }.toTypedArray()
                )
            }
            productAdapter.items = ordered
            // The empty message is shown only in pin mode; outside pin mode an empty list shows
            // nothing.
            binding?.tvShopEmpty?.visibility = if (pinMode && ordered.isEmpty()) View.VISIBLE else View.GONE
        }
    }
    
    override fun <B> onFailed(url: String?, message: String?, response: B) {
        Logger.log("GiftLiveDialogFragment  onFailed $url $message")
    }
    
    override fun onDestroy() {
        // Detached so responses arriving after destruction are not delivered to this fragment.
        presenter?.detachView()
        presenter = null
        super.onDestroy()
    }
    
    override fun onClick( v: View?) {

    }

    fun isWebViewMode(): Boolean {
        // WebView mode needs a userLiveId and excludes pin mode. userLiveId!! throws if a null was
        // stored.
        return userLiveId!!.isNotEmpty() && !pinMode
    }
    
    fun bindProductList() {
        // Returns without changes when the view is gone.
        val b = binding ?: return
        if (isWebViewMode()) {
            b.webView.visibility = View.VISIBLE
            b.recyclerShopProducts.visibility = View.GONE
            b.imgClose.visibility = View.GONE
        } else {
            b.imgResolution.visibility = View.GONE
            b.tvShopTitle.visibility = View.VISIBLE

            // Marks the pinned product as selected in the list; an empty pin marks nothing.
            productAdapter.setSelectedIds(if (pinnedProductId.isNullOrEmpty()) emptyList() else listOf(pinnedProductId!!))
            b.recyclerShopProducts.layoutManager = LinearLayoutManager(requireContext())
            if (pinMode) {
                productAdapter.buyEnabled = true
                // Pin mode enables buying, and a tap dismisses the dialog before reporting the
                // product. The listener is read into a local first, then called after the dismiss.
                productAdapter.onItemClick = { product ->
                    val listener = itemClickListener
                    dismissAllowingStateLoss()
                    listener?.onProductSelected(product)
                }
            } else {
                // Outside pin mode, both a row tap and the select control send a pin request.
                productAdapter.onItemClick = { product -> onPinProductClick(product) }
                productAdapter.onSelectClick = { product -> onPinProductClick(product) }
            }
            b.recyclerShopProducts.adapter = productAdapter
        }
    }
    
    fun loadProductList() {
        // Returns early in WebView mode, and also when no group is set, so no request is made in
        // either case.
        if (isWebViewMode()) {
            Logger.log("GiftLiveDialogFragment  product_list_user skip: viewer uses webview")
            return
        }
        if (groupId!!.isEmpty()) {
            Logger.log("GiftLiveDialogFragment  product_list_user skip: group_id empty")
            return
        }
        val params = ParamsBuilder.getBaseParams()
        params["group_id"] = groupId
        // An empty baseUrl falls back to the configured API host; baseUrl!! throws if it is null.
        val base = baseUrl!!.ifEmpty { UrlConfig.apiUrl }
        Logger.log("GiftLiveDialogFragment  product_list_user $base/Live/product_list_user $params")
        presenter?.loadNetData("$base/Live/product_list_user", params, ProductListBean::class.java, false)
    }

    /**
     * Sends a pin request for the tapped product. Empty ids are ignored. Re-pinning the current
     * pin only shows a toast and sends no request.
     */
    fun onPinProductClick(product: ProductListBean.ProductItem) {
        Logger.log("GiftLiveDialogFragment  onPinProductClick id=${product.id} title=${product.title}")
        val productId = product.id ?: ""
        if (productId.isEmpty()) {
            Logger.log("GiftLiveDialogFragment  onPinProductClick skip: id empty")
            return
        }
        if (productId == pinnedProductId) {
            Toast.makeText(requireContext(), R.string.text_pin_product_already, Toast.LENGTH_SHORT).show()
            return
        }
        val params = ParamsBuilder.getBaseParams()
        params["product_id"] = productId
        params["room_id"] = roomId
        val base = baseUrl!!.ifEmpty { UrlConfig.apiUrl }
        Logger.log("GiftLiveDialogFragment  edit_product_pin $base/Live/edit_product_pin $params")

        // The application context and the callback are captured now because the dialog is
        // dismissed before the response arrives. The toasts therefore never depend on the
        // fragment.
        val appContext = mContext.applicationContext
        val callback = pinCallback
        // A separate presenter whose view is this anonymous object, so the response is handled
        // after the fragment is gone; each callback detaches it once it has run.
        val pinPresenter = BasePresenter()
        pinPresenter.attachView(object : BaseView {
            override fun showLoading() {}
            override fun hideLoading() {}
            override fun <B> onSuccess(url: String?, response: B) {
                pinPresenter.detachView()
                Logger.log("GiftLiveDialogFragment  edit_product_pin onSuccess $url")
                callback?.invoke(productId)
                Toast.makeText(appContext, R.string.text_pin_product_success, Toast.LENGTH_SHORT).show()
            }
            override fun <B> onFailed(url: String?, message: String?, response: B) {
                pinPresenter.detachView()
                Logger.log("GiftLiveDialogFragment  edit_product_pin onFailed $url $message")
                // A blank server message falls back to the stock failure text.
                val text = if (message.isNullOrBlank()) appContext.getString(R.string.text_pin_product_failed) else message
                Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show()
            }
        })
        pinPresenter.loadNetData("$base/Live/edit_product_pin", params, BaseBean::class.java, false)
        // The dialog closes right after the request is sent; the state-loss variant allows this
        // even after the host has saved its state.
        dismissAllowingStateLoss()
    }

    fun setBaseUrl(baseUrl: String?) {
        // Null becomes empty. The value is stored in the arguments only if they exist, as they do
        // after newInstance.
        this.baseUrl = baseUrl ?: ""
        arguments?.putString("KEY_BASE_URL", this.baseUrl)
    }

    fun setGroupId(groupId: String?) {
        // Null becomes empty; an empty group makes loadProductList skip the request.
        this.groupId = groupId ?: ""
        arguments?.putString("KEY_GROUP_ID", this.groupId)
    }

    fun setUrl(url: String) {
        // A non-empty URL takes precedence over every id when onViewCreated builds the page
        // address.
        this.url = url
        arguments?.putString("KEY_URL", url)
    }

    fun setPinCallback(callback: ((String) -> Unit)?) {
        pinCallback = callback
    }

    fun setCountListener(listener: CountListener?) {
        countListener = listener
    }

    fun setProductSelectListener(listener: ProductSelectListener?) {
        itemClickListener = listener
    }

    fun setPinnedProductId(pinnedProductId: String?) {
        // Null becomes empty, which means no pinned product for ordering, selection and the
        // already-pinned check.
        this.pinnedProductId = pinnedProductId ?: ""
        arguments?.putString("KEY_PINNED_PRODUCT_ID", this.pinnedProductId)
    }

    fun setProductId(idProduct: String) {
        // Combined with userLiveId, a product id switches the page from the list to the buy page.
        productId = idProduct
        arguments?.putString("KEY_PRODUCT_ID", idProduct)
    }

    fun setRoomId(roomID: String) {
        // The room id is sent in the page queries and in the pin request.
        roomId = roomID
        arguments?.putString("KEY_ROOM_ID", roomID)
    }

    fun setUserLiveId(userLiveId: String) {
        // A non-empty value turns on WebView mode unless pin mode is set.
        this.userLiveId = userLiveId
        arguments?.putString("KEY_USER_LIVE_ID", userLiveId)
    }

    fun setPinMode(pinMode: Boolean) {
        // Pin mode forces the native list even when userLiveId is set.
        this.pinMode = pinMode
        arguments?.putBoolean("KEY_PIN_MODE", pinMode)
    }

    companion object {
        /**
         * height is a percent of the screen height, for example 60 on a 2000 px screen gives 1200
         * px. The bundle created here is where the setters store their values.
         */
        fun newInstance(mContext: Context, height: Int): AmountInputDialogFragment {
            val frag = AmountInputDialogFragment(mContext)
            val bundle = Bundle()
            bundle.putInt("KEY_HEIGHT", height)
            frag.arguments = bundle
            return frag
        }
    }
}
