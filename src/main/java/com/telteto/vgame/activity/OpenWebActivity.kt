/*
 * Shows a web page in a WebView, built from the link in the launching intent plus a signed query
 * string carrying the user id or uid, optional room ids and a server type. initData must run
 * first: it reads the extras into fields that the title, the floating banner and the page URL all
 * use. The WebViewClient sends store, Facebook and LINE links to outside apps, loads every other
 * link in place, and shows one reused dialog for some load errors. Tapping the floating banner
 * asks the presenter for banner details, and onSuccess then opens a dialog or the in-app SDK
 * screen. The WebChromeClient passes file-input requests to the system picker, and
 * onActivityResult returns the choice.
 */
package com.telteto.vgame.activity

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.core.app.ActivityCompat

import com.bumptech.glide.Glide
import com.google.android.gms.ads.MobileAds
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.BannerDetailBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.WebBannerDialog
import com.telteto.vgame.inapp.InAppSDK

import app.binding.WebNewsBinding
import app.live.announce.DraggableItemView
import app.log.Logger
import app.settings.LocaleContextWrapper
import app.settings.PreferenceStore
import app.util.AppUtils
import app.util.DeepLinkHelper
import app.util.LinkSpanHelper
import app.util.ParamsBuilder
import app.util.WebAppBridge

class OpenWebActivity : MvpActivity<WebNewsBinding>(), View.OnClickListener {
    /**
     * Both buttons of the load-error dialog use these empty handlers, so pressing either one only
     * closes the dialog through AlertDialog's normal dismissal.
     */
    private fun ignoreOkClick(di: DialogInterface, i: Int) {}

    private fun ignoreCancelClick(di: DialogInterface, i: Int) {}

    /**
     * initData loads these animations after the page starts loading, and onClick plays them on the
     * toolbar buttons.
     */
    private var nextAnimation: Animation? = null
    private var backAnimation: Animation? = null
    private var fadeInAnimation: Animation? = null
    /**
     * One dialog is created lazily and reused for every error that onReceivedError reports, so
     * repeated errors change its text instead of stacking new dialogs.
     */
    private var sslErrorDialog: AlertDialog? = null
    /**
     * onShowFileChooser sets this pending WebView file callback, and onActivityResult answers and
     * clears it, so a later result cannot reach a callback that was already answered.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Every field starts empty, and those read with orEmpty stay empty when their extra is absent;
     * later steps test for that emptiness.
     */
    private var bannerType: String = ""
    private var linkUrl: String = ""
    private var roomId: String = ""
    private var userLiveId: String = ""
    private var innerId: String = ""
    private var innerOpenType: String = ""
    private var innerName: String = ""
    private var innerImgUrl: String = ""

    /**
     * The base context is wrapped in the language saved in PreferenceStore, so resources for this
     * screen resolve in that language instead of the system one.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase, PreferenceStore(newBase).languageVgame))
    }

    override fun initData(bundle: Bundle?) {
        val bundle1 = intent.extras
        if (bundle1 != null){
            linkUrl = bundle1.getString("link").toString()
            title = bundle1.getString("title")
            // The type is read only when its key exists, so otherwise bannerType stays empty and
            // the user_id branch below is taken.
            if (bundle1.containsKey("type")){
                bannerType = bundle1.getString("type").toString()
            }
            roomId = bundle1.getString("room_id").orEmpty()
            userLiveId = bundle1.getString("user_live_id").orEmpty()
            innerId = bundle1.getString("inner_id").orEmpty()
            innerOpenType = bundle1.getString("inner_open_type").orEmpty()
            innerName = bundle1.getString("inner_name").orEmpty()
            innerImgUrl = bundle1.getString("inner_img").orEmpty()
        }
        // The title and banner setup come after the extras are read, because both use fields
        // filled above.
        initTitleView()
        addFloatingBanner()

        // 设置 Server type 参数
        val serverType = if (UrlConfig.fallbackUrl.contains("test")) {
            "0" // test 环境
        } else {
            "1" // 非 test 环境
        }

        // 动态构建 query 参数
        val roomParams = StringBuilder()
        // The room pair is added only when roomId is set, and user_live_id goes with it even if
        // empty: roomId "12" with no live id gives "&room_id=12&user_live_id=".
        if (roomId.isNotEmpty()) {
            roomParams.append("&room_id=$roomId")
            roomParams.append("&user_live_id=$userLiveId")
        }

        // Game-center pages are signed with the user uid, and every other type with the user id,
        // for example "?user_uid=U&room_id=12&user_live_id=&server_type=1" before signing.
        if ("game_center" == bannerType){
            var tempLinkUrl = linkUrl
            val signedUrl = ParamsBuilder.getCheckSumWeb("?user_uid=${UserPreferences.getUserUid()}$roomParams&server_type=$serverType")
            linkUrl += appendQueryString(tempLinkUrl, signedUrl)
        }else{
            var tempLinkUrl = linkUrl
            val signedUrl = ParamsBuilder.getCheckSumWeb("?user_id=${UserPreferences.getUserId()}$roomParams&server_type=$serverType")
            linkUrl += appendQueryString(tempLinkUrl, signedUrl)
        }
        Logger.log("OpenWebActivity : $linkUrl")
        setupWebView(linkUrl)
        backAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_left)
        nextAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_rigth)
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein)
    }

    override fun startLoad() {}

    /**
     * Every activity result goes to the pending file callback without checking requestCode.
     * parseResult turns a cancel or an empty intent into null, which tells the page that no file
     * was picked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fileChooserCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
        fileChooserCallback = null
    }
    /**
     * Home reloads the full signed linkUrl. Undo and Next step through WebView history only when a
     * step exists. The back arrow goes back a page, or closes the screen when there is no history.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnHome -> {
                binding.btnHome.startAnimation(fadeInAnimation)
                binding.webView.loadUrl(linkUrl)
            }
            R.id.btnNext -> {
                binding.btnNext.startAnimation(nextAnimation)
                if (binding.webView.canGoForward()) {
                    binding.webView.goForward()
                }
            }
            R.id.btnUndo -> {
                binding.btnUndo.startAnimation(backAnimation)
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                }
            }
            R.id.imgBack -> {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    finish()
                    binding.webView.removeAllViews()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webView.destroy()
        binding.webView.removeAllViews()
    }

    /**
     * A failed banner request from the floating button shows a toast, and every other failure goes
     * to the base handling.
     */
    override fun <B> onFailed(url: String?, msg: String?, response: B) {
        if ("/Index/get_banner" == url) {
            Logger.logTagged("get_banner", "inner failed msg=$msg response=$response")
            Toast.makeText(this, R.string.text_banner_open_failed, Toast.LENGTH_SHORT).show()
        } else {
            super.onFailed(url, msg, response)
        }
    }

    /**
     * The hardware back key does not step through web history as the back arrow does. It destroys
     * the WebView and lets the default back handling carry on.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            binding.webView.destroy()
            binding.webView.removeAllViews()
            return super.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Only banner-detail responses are handled here. innerOpenType picks the action: "1" opens the
     * returned link in WebBannerDialog, "2" starts InAppSDK with type 1 and CLEAR_TOP, and any
     * other value, or a missing link, shows the failure toast.
     */
    override fun <B> onSuccess(url: String?, response: B) {
        if ("/Index/get_banner" == url) {
            val data = (response as? BannerDetailBean)?.data

            Logger.logTagged("get_banner", "inner response(1001) $data")
            when (innerOpenType) {
                "1" -> { // webview
                    val openLink = data?.link

                    if (openLink.isNullOrEmpty()){
                        Toast.makeText(this, R.string.text_banner_open_failed, Toast.LENGTH_SHORT).show()
                        return
                    }
                    WebBannerDialog(this, innerName, openLink, "","").show()
                }

                "2" -> { // inappsdk
                    val intent = Intent(this, InAppSDK::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        putExtra("type", 1)
                    }
                    startActivity(intent)
                }

                else -> Toast.makeText(this, R.string.text_banner_open_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not visible, which becomes
     * false, so this never throws for a missing app.
     */
    private fun isPackageInstalled(context: Context, packageName: String): Boolean {
        val packageManager = context.packageManager
        return try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    override fun getViewBinding(): WebNewsBinding {
        return WebNewsBinding.inflate(layoutInflater)
    }

    /**
     * onPageFinished calls this to hide the progress view that onPageStarted showed.
     */
    fun hideLoadingIndicator() {
        // Page load finished
        binding.progress.hide()
    }

    /**
     * The title comes from the intent extra read in initData. Marking it selected is what lets a
     * marquee-ellipsized TextView scroll.
     */
    fun initTitleView() {
        binding.title.setText(title)
        binding.title.isSelected = true
    }

    /**
     * The activity itself handles all four toolbar clicks and tells them apart by view id in
     * onClick.
     */
    override fun setUpViewButton() {
        super.setUpViewButton()
        binding.imgBack.setOnClickListener(this)
        binding.btnUndo.setOnClickListener(this)
        binding.btnHome.setOnClickListener(this)
        binding.btnNext.setOnClickListener(this)
    }

    /**
     * Returns false when there is no active network, and also when the active network exists but
     * is not connected.
     */
    @Suppress("DEPRECATION")
    private fun isNetworkConnected(): Boolean {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    private fun appendQueryString(baseUrl: String, signedUrl: String): String {
        return if (baseUrl.contains("?") && signedUrl.startsWith("?")) {
            "&${signedUrl.substring(1)}"
        } else {
            signedUrl
        }
    }

    /**
     * The floating banner is added only when both a banner id and an image URL were passed.
     * Otherwise the screen shows only the web page.
     */
    private fun addFloatingBanner() {
        if (innerId.isEmpty()) return
        if (innerImgUrl.isEmpty()) return

        // 🌟 1. 定義統一的圖片尺寸 (72dp 轉成 px，寬高相等)
        val buttonSize = AppUtils.dpToPx(72, this)

        // 🌟 2. 建立懸浮按鈕
        val floatingView = DraggableItemView(this).apply {
            // 使用 FIT_CENTER，圖片完整呈現且不裁切
            scaleType = ImageView.ScaleType.FIT_CENTER
            contentDescription = innerName
            Glide.with(this@OpenWebActivity).load(innerImgUrl).into(this)
        }

        // 🌟 3. 設定按鈕大小與固定排版位置
        val layoutParams = FrameLayout.LayoutParams(buttonSize, buttonSize).apply {
            gravity = Gravity.TOP or Gravity.END
            // 右方留白 (8dp)，放在畫面右上角
            marginEnd = AppUtils.dpToPx(8, this@OpenWebActivity)
            
            // 自動避開手機狀態列
            val statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android")
            // getIdentifier returns 0 when the system has no status_bar_height dimension, and the
            // button then sits flush with the top.
            topMargin = if (statusBarId > 0) resources.getDimensionPixelSize(statusBarId) else 0
        }

        // 🌟 4. 點擊時請求 banner 資料
        floatingView.setOnDragMoveListener(object : DraggableItemView.DragListener {
            // A tap requests banner details with banner_type 3. The reply comes back through
            // onSuccess or onFailed under the "/Index/get_banner" url, where innerOpenType decides
            // what opens.
            override fun onItemClick(view: View) {
                val params = ParamsBuilder.getBaseParams().apply {
                    put("banner_id", innerId)
                    put("banner_type", "3")
                    put("stay_page", AppPreferences.placeholderText)
                }
                Logger.log("get_banner >> inner banner_id=$innerId banner_type=3 stay_page=${AppPreferences.placeholderText}")
                mPresenter.loadNetData(
                    "/Index/get_banner",
                    params,
                    BannerDetailBean::class.java,
                    false
                )
            }

            override fun onDragStart(view: View) {}

            override fun onDragEnd(view: View) {}
        })

        // 直接新增到畫面最上層
        addContentView(floatingView, layoutParams)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(url: String) {

        // This check only switches between the WebView and the empty layout. The URL is still
        // loaded further down either way.
        if (isNetworkConnected()){
            binding.webView.visibility = View.VISIBLE
        }else{
            binding.webView.visibility = View.GONE
            binding.layoutEmpty.emptyLayout.visibility = View.VISIBLE
            binding.layoutEmpty.emptyText.text = "Network is not stable..please try again"
        }

        val webViewClient: WebViewClient = object : WebViewClient() {
            override fun onReceivedSslError(
                view: WebView, handler: SslErrorHandler,
                error: SslError
            ) {
                // The call to super keeps the WebView's default handling, which cancels the
                // request, so a page with a failing certificate does not load.
                Logger.log("onReceivedSslError url=${error.url} primaryError=${error.primaryError}")
                super.onReceivedSslError(view, handler, error)
            }

            @SuppressLint("LongLogTag")
            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                Logger.log("onReceivedError : " + error.errorCode)
                Logger.log(
                    "onReceivedError url=${request?.url} mainFrame=${request?.isForMainFrame} page=${view?.url} code=${error.errorCode} desc=${error.description}"
                )
                // Only a non-empty message opens the dialog. Of the network codes, host lookup is
                // the only one that gives text, and only when AppUtils reports a network is
                // available.
                val errorMessage = when (error.errorCode) {
                    WebViewClient.ERROR_HOST_LOOKUP -> {
                        if (AppUtils.hasNetworkAvailable(this@OpenWebActivity)) {
                            "Network is not stable..please try again"
                        } else {
                            ""
                        }
                    }

                    WebViewClient.ERROR_CONNECT -> ""
                    WebViewClient.ERROR_TIMEOUT -> ""
                    WebViewClient.ERROR_BAD_URL -> ""
                    WebViewClient.ERROR_PROXY_AUTHENTICATION -> ""
                    WebViewClient.ERROR_AUTHENTICATION -> ""
                    WebViewClient.ERROR_UNKNOWN -> ""
                    WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME -> ""
                    WebViewClient.ERROR_UNSUPPORTED_SCHEME -> ""
                    WebViewClient.ERROR_FILE_NOT_FOUND -> ""
                    WebViewClient.ERROR_IO -> ""
                    WebViewClient.ERROR_REDIRECT_LOOP -> ""
                    WebViewClient.ERROR_TOO_MANY_REQUESTS -> ""
                    SslError.SSL_INVALID -> "The certificate is invalid."
                    SslError.SSL_DATE_INVALID -> "The certificate date is invalid."
                    SslError.SSL_UNTRUSTED -> "The certificate is untrusted."
                    SslError.SSL_IDMISMATCH -> "The certificate hostname mismatch."
                    SslError.SSL_EXPIRED -> "The certificate has expired."
                    SslError.SSL_NOTYETVALID -> "The certificate is not yet valid"
                    else -> ""
                }
                if (!TextUtils.equals("", errorMessage)) {
                    // A dialog must not be shown on a finishing or destroyed activity, because its
                    // window token is gone and showing it would throw.
                    if (!isFinishing && !isDestroyed) {
                        val message = "$errorMessage Do you want to continue anyway?"
                        if (sslErrorDialog == null) {
                            sslErrorDialog =
                                AlertDialog.Builder(this@OpenWebActivity).create()
                        }
                        // The message and both buttons are reset on each error, so the reused
                        // dialog always shows the latest cause.
                        sslErrorDialog?.setMessage(message)
                        sslErrorDialog?.setButton(
                            AlertDialog.BUTTON_POSITIVE,
                            "OK"
                        ) { di, i -> ignoreOkClick(di, i) }

                        sslErrorDialog?.setButton(
                            AlertDialog.BUTTON_NEGATIVE,
                            "Cancel"
                        ) { di, i -> ignoreCancelClick(di, i) }

                        // show is skipped while the dialog is already up, so a burst of errors
                        // refreshes its text without showing it again.
                        if (sslErrorDialog != null && !sslErrorDialog!!.isShowing) {
                            sslErrorDialog?.show()
                        }
                    }
                }
            }

            @SuppressLint("LongLogTag")
            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                Logger.log(
                    "onReceivedHttpError url=${request?.url} mainFrame=${request?.isForMainFrame} status=${errorResponse?.statusCode}"
                )
            }

            // The progress view is shown at each page start and hidden in onPageFinished, so it
            // also covers in-page navigations.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                showLoadingIndicator()
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                hideLoadingIndicator()
                Logger.log("url_finis onPageFinished $url")
                super.onPageFinished(view, url)
            }

            // Order matters here: DeepLinkHelper gets the first chance, then store links, then
            // Facebook and LINE links, and everything else loads in this same WebView. This method
            // returns true on every path, so navigation only happens through view.loadUrl or an
            // outside intent.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (DeepLinkHelper.handleLink(view.context, url)) {
                    return true
                }
                Logger.log("url_finis shouldOverrideUrlLoading $url")
                if (url.contains("play.google.com") || url.contains("market://details")) {
                    try {
                        if (isPackageInstalled(
                                mContext,
                                "com.android.vending"
                            )
                        ) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data =
                                Uri.parse("market://details?id=" + (Uri.parse(url).getQueryParameter("id") ?: mContext.packageName))
                            intent.setClassName(
                                "com.android.vending",
                                "com.android.vending.AssetBrowserActivity"
                            )
                            startActivity(intent)
                        } else {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(url)
                                )
                            )
                        }
                    } catch (anfe: ActivityNotFoundException) {
                        // If the explicit store activity cannot be started, a plain VIEW intent
                        // for the original URL is tried. runCatching drops a second failure, so
                        // nothing opens and the page stays where it was.
                        runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                        anfe.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (url.contains("facebook") || LinkSpanHelper.hasSchemeOrHostLabel(url, "line")) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } else {
                    view.loadUrl(url)
                }
                return true
            }
        }

        val chromeClient: WebChromeClient = object : WebChromeClient() {
            // Page console output goes to the app log with its level and source position, which
            // helps debug scripts in the loaded page.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                consoleMessage?.let { msg ->
                    Logger.log(
                        "WebConsole [${msg.messageLevel()}] ${msg.message()} (${msg.sourceId()}:${msg.lineNumber()})"
                    )
                }
                return super.onConsoleMessage(consoleMessage)
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Any earlier callback that was never answered gets null before it is replaced, so
                // the page is not left waiting on an old file request.
                fileChooserCallback?.onReceiveValue(null)
                fileChooserCallback = filePathCallback

                // The picker asks for any openable content of any type and does not use
                // fileChooserParams. Request code 1 is the only one this activity starts.
                val takePictureIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "*/*"
                }

                val chooserIntent = Intent(Intent.ACTION_CHOOSER).apply {
                    putExtra(Intent.EXTRA_INTENT, takePictureIntent)
                }

                ActivityCompat.startActivityForResult(
                    this@OpenWebActivity,
                    chooserIntent,
                    1,
                    null
                )

                // Returning true tells the WebView that this client took the request and will
                // answer the callback through onActivityResult.
                return true
            }
        }

        // Both clients are attached before any load, so the first page's start, finish and error
        // events reach the handlers above.
        binding.webView.setWebViewClient(webViewClient)
        binding.webView.setWebChromeClient(chromeClient)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.allowFileAccess = false
        binding.webView.settings.builtInZoomControls = false
        // Compatibility mode lets the WebView decide which insecure subresources an HTTPS page may
        // load, instead of allowing all or blocking all.
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        binding.webView.settings.displayZoomControls = false
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        binding.webView.settings.setGeolocationEnabled(true)
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.setSupportMultipleWindows(false)
        // The WebView is registered with the Mobile Ads SDK, and WebAppBridge is added before the
        // first load, so the page sees both from its first script.
        MobileAds.registerWebView(binding.webView)
        WebAppBridge.addBridge(binding.webView, this@OpenWebActivity)
        // The signed URL from initData is loaded last, after every setting and bridge is in place.
        binding.webView.loadUrl(url)
    }


    /**
     * onPageStarted calls this, and hideLoadingIndicator undoes it when the page finishes.
     */
    private fun showLoadingIndicator() {
        binding.progress.show()
    }
}
