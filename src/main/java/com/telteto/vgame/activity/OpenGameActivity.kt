/*
 * Shows a web game full-screen in a WebView, taking the page URL and a screen-mode code from the
 * launching intent's extras. onCreate inflates the binding, hides the system bars, fixes the
 * orientation from open_screen, and then either loads the page through loadGamePage or, when the
 * link is empty, schedules an error dialog that closes the activity. loadGamePage installs a
 * WebViewClient that shows the progress view while a page loads, passes deep links to
 * DeepLinkHelper and refuses pages that have certificate errors. It then configures the WebView's
 * settings, its JavaScript bridges and its back-key handling. The page can close the activity
 * through JsBridge; onPause and onDestroy cancel the pending error dialog.
 */
package com.telteto.vgame.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.HttpAuthHandler
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.android.gms.ads.MobileAds
import com.telteto.vgame.R
import com.telteto.vgame.data.AppPreferences

import app.binding.OpenGameBinding
import rx.subscriptions.CompositeSubscription
import app.log.Logger
import app.settings.LocaleContextWrapper
import app.settings.PreferenceStore
import app.util.DeepLinkHelper
import app.util.WebAppBridge

class OpenGameActivity : Activity(), View.OnClickListener {

    private val TAG = "OpenGameActivity"

    lateinit var binding: OpenGameBinding

    private lateinit var appPrefs: PreferenceStore

    /**
     * Mirrors the configuration orientation; onSaveInstanceState and onRestoreInstanceState carry
     * it across recreation under the key "orientation".
     */
    private var orientation = 0

    private val handler = Handler()
    /**
     * Kept as one instance so that onPause and onDestroy can cancel exactly the callback that
     * onCreate posted.
     */
    private val errorRunnable = Runnable { showErrorDialog() }

    /**
     * Unsubscribed in onDestroy, so anything added to it ends with the activity.
     */
    private val lifecycleHelper: CompositeSubscription = CompositeSubscription()

    private var linkUrl: String?=""
    private var statusText = ""
    private var errorText = ""
    private var infoText = ""

    val defaultOpenScreen = "1"
    /**
     * "1" selects portrait, "2" selects landscape, and any other value, including an empty one,
     * falls back to portrait.
     */
    var openScreen = ""

    /**
     * Runs before onCreate, so appPrefs is ready for onPause; wrapping the context with the stored
     * language makes getString resolve resources in that locale.
     */
    override fun attachBaseContext(newBase: Context) {
        appPrefs = PreferenceStore(newBase)
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase, appPrefs.languageVgame))
    }

    /**
     * The dialog cannot be cancelled, so the only way out is OK, and OK finishes the activity.
     */
    private fun showErrorDialog() {
        hideLoading()
        val alertDialog = AlertDialog.Builder(this@OpenGameActivity).create()
        alertDialog.setTitle(getString(R.string.text_error_game_title))
        alertDialog.setMessage(getString(R.string.text_error_game_massage))
        alertDialog.setCancelable(false)
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK") { _, _ ->
            finish()
        }
        alertDialog.show()
    }

    private fun checkOrientation() {
        val currentOrientation: Int = resources.configuration.orientation
        // Only updates the stored value; nothing else reacts to an orientation change here.
        if (currentOrientation != orientation) {
            orientation = currentOrientation
        }
    }

    private fun hideLoading() {
        binding?.progressView?.hide()
    }

    override fun onClick(view: View) {
        when (view?.id) {
            R.id.imgBack -> {
                finish()
                binding?.webview?.removeAllViews()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = OpenGameBinding.inflate(layoutInflater)
        orientation = resources.configuration.orientation

        // Keeps the display awake for as long as this window is shown, even without touch input.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setContentView(binding.root)

        hideSystemUi()

        AppPreferences.placeholderText = AppPreferences.gamePage

        intent.extras?.run {
            linkUrl = getString("link")
            // A missing extra gives null, which toString turns into "null"; the when below maps
            // that to portrait.
            openScreen = getString("open_screen").toString()
            Logger.log("ActivityGame linkWeb "+linkUrl)
            Logger.log("ActivityGame openScreen "+openScreen)
        }

        requestedOrientation = when(openScreen) {
            "1" -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            "2" -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        bindClickListener()
        // With no extras at all, linkUrl stays "" and the error dialog appears after 1500 ms. A
        // bundle without "link" gives null, which matches neither branch, so nothing loads and no
        // dialog is posted.
        if(linkUrl.equals("")){
            handler.postDelayed(errorRunnable, 1500L)
        } else {
            linkUrl?.let { loadGamePage(it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.webview?.destroy()
        binding?.webview?.removeAllViews()
        // Removing the runnable stops showErrorDialog from building a dialog on a destroyed
        // activity.
        lifecycleHelper.unsubscribe()
        handler.removeCallbacks(errorRunnable)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        Logger.log("OpenGameAc OnKey Down "+keyCode)
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Portrait is requested before finishing, so the screen is left in portrait.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            finish()
            return super.onKeyDown(keyCode, event)
        } else {
            return super.onKeyDown(keyCode, event)
        }

    }

    override fun onPause() {
        super.onPause()
        appPrefs.setTimeoutApp(System.currentTimeMillis())
        // Leaving the screen within the 1.5 s delay drops the error dialog, and nothing posts it
        // again on return.
        handler.removeCallbacks(errorRunnable)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        orientation = savedInstanceState.getInt("orientation")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("orientation", orientation)
    }

    override fun onStart() {
        super.onStart()
        checkOrientation()
    }

    /**
     * The system bars can reappear while dialogs or other windows hold focus, so they are hidden
     * again once focus comes back.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUi()
        }
    }

    /**
     * With IMMERSIVE_STICKY, a swipe shows the bars only briefly before they hide again; the
     * LAYOUT flags let the page draw behind them so the layout does not jump.
     */
    private fun hideSystemUi() {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    private fun bindClickListener() {
        binding?.imgBack?.setOnClickListener(this)
    }

    private fun showLoading() {
        binding?.progressView?.show()
    }

    /**
     * Uses binding, so it must run after onCreate has inflated it; the client is attached before
     * loadUrl so the first page's events reach it.
     */
    private fun loadGamePage(strUrl: String) {
        val webClient: WebViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {

                // showErrorDialog also hides this same progress view.
                hideLoading()
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                showLoading()
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                request.toString()
                error.toString()
            }

            override fun onReceivedHttpAuthRequest(
                view: WebView?,
                handler: HttpAuthHandler?,
                host: String?,
                realm: String?
            ) {
                super.onReceivedHttpAuthRequest(view, handler, host, realm)
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                if (errorResponse != null) {
                    errorResponse.statusCode
                    request.toString()
                }
            }

            // Both buttons call cancel, so whichever one the user picks, the page is not loaded.
            // For example, SSL_EXPIRED shows "The certificate has expired. The page will not be
            // loaded."
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                val dialog: AlertDialog = AlertDialog.Builder(this@OpenGameActivity).create()
                var message = when (error.primaryError) {
                    SslError.SSL_NOTYETVALID -> "The certificate is not yet valid."
                    SslError.SSL_EXPIRED -> "The certificate has expired."
                    SslError.SSL_IDMISMATCH -> "The certificate Hostname mismatch."
                    SslError.SSL_UNTRUSTED -> "The certificate authority is not trusted."
                    else -> "Certificate error."
                }
                message += " The page will not be loaded."
                dialog.setMessage(message)
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK") { _: DialogInterface?, _: Int ->
                    handler.cancel()
                }
                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel") { _: DialogInterface?, _: Int ->
                    handler.cancel()
                }
                dialog.show()
            }

            // Older overload that takes a String. Returning true after DeepLinkHelper has handled
            // the link stops the WebView from loading it, and returning false lets the WebView
            // load the URL itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (DeepLinkHelper.handleLink(view.context, url)) return true
                val uri = Uri.parse(url)
                Logger.log("url_drect String= $url")
                return shouldBlockUrl(url)
            }
            // Newer overload that applies the same rule to request.url.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                if (DeepLinkHelper.handleLink(view.context, request.url.toString())) return true
                val url = request.url
                val strUrl = request.url.toString()
                return shouldBlockUrl(strUrl)
            }

            private fun shouldBlockUrl(url: String): Boolean {
                return false
            }

        }
        binding?.webview?.webViewClient = webClient
        binding?.webview?.settings?.javaScriptEnabled = true
        binding?.webview?.settings?.allowFileAccess = false
        binding?.webview?.settings?.builtInZoomControls = false

        binding?.webview?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        binding?.webview?.settings?.useWideViewPort = true
        binding?.webview?.settings?.loadWithOverviewMode = true
        binding?.webview?.settings?.displayZoomControls = false

        binding?.webview?.settings?.javaScriptCanOpenWindowsAutomatically = true
        binding?.webview?.settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        binding?.webview?.settings?.saveFormData = true
        binding?.webview?.settings?.setGeolocationEnabled(true)
        binding?.webview?.settings?.domStorageEnabled = true
        binding?.webview?.settings?.setSupportMultipleWindows(false)
        // Exposes JsBridge to page scripts under the name "android".
        binding?.webview?.addJavascriptInterface(JsBridge(this), "android")
        WebAppBridge.addBridge(binding?.webview, this)
        binding?.webview?.setInitialScale(1)
        binding?.webview?.webChromeClient = ConsoleLogChromeClient()
        // Registers the WebView with the Google Mobile Ads SDK before the first load.
        MobileAds.registerWebView(binding.webview)
        binding?.webview?.loadUrl(strUrl)

        // Reacts only on ACTION_UP. While there is history, back steps the page back and consumes
        // the key; otherwise returning false passes the key on.
        binding?.webview?.setOnKeyListener { view, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                if (binding?.webview?.canGoBack() == true) {
                    binding?.webview?.goBack()
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
    }

    inner class JsBridge(val context: Context) {

        @JavascriptInterface
        @SuppressLint("LongLogTag")
        fun closeGame() {
            // Posting to the WebView runs these view and activity calls on the UI thread, in
            // order: force portrait, step back in history, finish, then show trTop.
            binding?.webview?.post {
                this@OpenGameActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                binding?.webview?.goBack()
                finish()
                binding?.trTop?.setVisibility(View.VISIBLE)
            }
        }
    }

    companion object

}
