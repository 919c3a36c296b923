/*
 * Shows one URL, passed in through newInstance, in a full-screen WebView dialog and keeps
 * navigation inside it, except for deep links, Play Store links and some social links, which go to
 * other apps. The caller must call setListener before the view is created. onViewCreated closes a
 * dialog that has no listener, then sizes the window, reads the "url" argument and calls
 * setupWebView. That method hands the listener to a TurnstileBridge, which page scripts reach as
 * AndroidBridge. Certificate errors always cancel the load after the reason is shown, and
 * onDestroyView destroys the WebView and drops the binding.
 */
package com.telteto.vgame.dialog

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout

import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment


import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.ads.MobileAds
import com.telteto.vgame.R

import app.binding.DialogWebCloudFlareBinding
import app.log.Logger
import app.util.DeepLinkHelper
import app.util.LinkSpanHelper

class WebViewDialogFragment : DialogFragment() {
    private var context: Context? = null
    private var binding: DialogWebCloudFlareBinding? = null
    /**
     * Holds the "url" argument read in onViewCreated; when there are no arguments it stays empty
     * and setupWebView is never called.
     */
    private var initialUrl =""
    private val title = ""

    // 외부에서 리스너 설정용
    private var listener: UrlCallback? = null

    /**
     * Must be called before the view is created, because onViewCreated dismisses a dialog whose
     * listener is still null and setupWebView passes the listener to the bridge.
     */
    fun setListener(listener: UrlCallback) {
        this.listener = listener
    }

    // 외부에서 결과를 받을 콜백 인터페이스
    interface UrlCallback {
        fun onUrlResult(title: String, url: String)
    }

    /**
     * Returns true when the package manager resolves the package and false on
     * NameNotFoundException; the Play Store branch uses it to choose between the store app and the
     * plain URL.
     */
    private fun isPackageInstalled(context: Context, packageName: String): Boolean {
        val pm = context.packageManager
        return try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun setupWebView(url: String) {
        val webViewClient = object : WebViewClient() {
            // ✅ shouldOverrideUrlLoading: 모든 URL을 여기서 직접 처리
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // 먼저 DeepLinkHelper로 처리를 시도합니다.
                if (DeepLinkHelper.handleLink(view.context, url)) {
                    // A link the helper handles is consumed here and never reaches the checks
                    // below.
                    return true
                }
                Logger.log("url_finis shouldOverrideUrlLoading $url")
                // 1. Google Play Store 링크 처리
                if (url.contains("play.google.com", false) || url.contains("market://details", false)) {
                    try {
                        // context!! holds here because onViewCreated assigns context before it
                        // calls setupWebView.
                        if (isPackageInstalled(
                                context!!, "com.android.vending"
                            )
                        ) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data =
                                "market://details?id=${url.toUri().getQueryParameter("id") ?: context!!.packageName}".toUri()
                            // Naming the store activity by class sends the intent only to the Play
                            // Store app and not to other market handlers.
                            intent.setClassName(
                                "com.android.vending",
                                "com.android.vending.AssetBrowserActivity"
                            )
                            startActivity(intent)
                        } else {
                            val webIntent = Intent(Intent.ACTION_VIEW, url.toUri())
                            startActivity(webIntent)
                        }
                    } catch (e: ActivityNotFoundException) {
                        // When the store activity can't be started, the original URL goes to any
                        // viewer instead; runCatching absorbs a second failure, so the callback
                        // still returns true.
                        val webIntent = Intent(Intent.ACTION_VIEW, url.toUri())
                        runCatching { startActivity(webIntent) }
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true // URL 처리 완료
                }

                // 2. SNS 링크 처리
                if (url.contains("facebook", false) || LinkSpanHelper.hasSchemeOrHostLabel(url, "line")) {
                    // Any URL that contains "facebook" anywhere, or that LinkSpanHelper matches
                    // with the "line" label, leaves the WebView for an external app.
                    val intent = Intent(Intent.ACTION_VIEW, url.toUri())
                    startActivity(intent)
                    return true // URL 처리 완료
                }

                // 3. 그 외의 모든 URL (웹사이트, 내부 링크 등)
                // 이 WebView에서 계속해서 페이지를 로드합니다.
                view.loadUrl(url)
                // Because every URL returns true, the WebView never navigates on its own; ordinary
                // pages load only through the explicit loadUrl call above.
                return true // URL 처리 완료
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                Logger.log("url_finis onPageFinished $url")

                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                val builder = AlertDialog.Builder(
                    context
                ).create()
                // For example, an expired certificate shows "The certificate has expired. The page
                // will not be loaded.", and any code not listed falls back to "Certificate
                // error.".
                val message = when (error.primaryError) {
                    SslError.SSL_NOTYETVALID -> "The certificate is not yet valid."
                    SslError.SSL_EXPIRED -> "The certificate has expired."
                    SslError.SSL_IDMISMATCH -> "The certificate Hostname mismatch."
                    SslError.SSL_UNTRUSTED -> "The certificate authority is not trusted."
                    else -> "Certificate error."
                } + " The page will not be loaded."
                builder.setMessage(message)
                // Both buttons call handler.cancel, so neither choice lets the page load past the
                // certificate error.
                builder.setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    "OK"
                ) { _: DialogInterface?, _: Int -> handler.cancel() }
                builder.setButton(
                    DialogInterface.BUTTON_NEGATIVE,
                    "Cancel"
                ) { _: DialogInterface?, _: Int -> handler.cancel() }
                builder.show()
            }
        }


        // 2) WebChromeClient (기본 동작)
        val webChromeClient = object : WebChromeClient() {
        }
// listener!! holds because onViewCreated returns before setupWebView when listener is null; the
// bridge is added before loadUrl so that scripts on the first page already see AndroidBridge.
binding?.webview?.addJavascriptInterface(
    TurnstileBridge(requireContext(), listener!!),
    "AndroidBridge"
)

        // 3) 생성한 클라이언트들을 적용
        binding?.webview?.webViewClient = webViewClient
        binding?.webview?.webChromeClient = webChromeClient

        // 4) JavaScript 활성화
        binding?.webview?.settings?.javaScriptEnabled = true

        // 5) 나머지 설정들
        binding?.webview?.settings?.allowFileAccess = false
        binding?.webview?.settings?.builtInZoomControls = false
        binding?.webview?.settings?.displayZoomControls = false
        // A wide viewport together with overview mode lays the page out at its own declared width
        // and then zooms out to fit the screen.
        binding?.webview?.settings?.useWideViewPort = true
        binding?.webview?.settings?.loadWithOverviewMode = true
        binding?.webview?.settings?.useWideViewPort = true

        binding?.webview?.settings?.javaScriptCanOpenWindowsAutomatically = true
        binding?.webview?.settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        binding?.webview?.settings?.setGeolocationEnabled(true)
        // DOM storage lets pages keep localStorage data in this WebView between loads.
        binding?.webview?.settings?.domStorageEnabled = true
        binding?.webview?.settings?.setSupportMultipleWindows(false)

        // Registers the WebView with the Google Mobile Ads SDK; the !! relies on onCreateView
        // having already set the binding.
        MobileAds.registerWebView(binding?.webview!!)

        // 6) URL 로드
        binding?.webview?.loadUrl(url)
    }

    companion object Factory {
        /**
         * Stores the URL under "url", the key onViewCreated reads, and uses the no-argument
         * constructor, so the system can re-create the fragment with the same arguments.
         */
        fun newInstance(url: String): WebViewDialogFragment {
            val args = Bundle()
            args.putString("url", url)
            val fragment = WebViewDialogFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate layout bằng ViewBinding
        binding = DialogWebCloudFlareBinding.inflate(
            layoutInflater, container, false
        )
        return binding?.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment manager re-creates the dialog without its listener; such a dialog closes itself.
        if (listener == null) return dismiss()
        // Assigned only after the listener check; the URL handler reads it with !!.
        context = requireContext()

        // Calc width metric for adjusting dialog size (popup)
        val displayMetrics = DisplayMetrics()
        dialog?.window?.windowManager?.defaultDisplay?.getMetrics(
            displayMetrics
        )

        // Get dialog first
        dialog?.window?.let {
            // Set popup attribute
            it.setGravity(Gravity.CENTER)
            // This WRAP_CONTENT height is replaced by the MATCH_PARENT call below, so the window
            // ends up filling the screen in both directions.
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // Get root view of dialog
            val decorView: View = it.decorView
            decorView.setBackgroundColor(Color.WHITE)
            // Replaces the white color set just above with the bg_dialog drawable.
            decorView.background = ResourcesCompat.getDrawable(
                decorView.resources, R.drawable.bg_dialog, null
            )

            // Uses the display width measured above, so the window content is at least as wide as
            // the screen.
            decorView.minimumWidth = displayMetrics.widthPixels
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            decorView.setPadding(0, 0, 0, 0)

            decorView.layoutParams =
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

            decorView.invalidate() // Call to refresh new dialog attribute (apply changes)
        }

        if (arguments != null) {
            Logger.log("WebCloud check argument != null " + arguments)

            // A missing "url" key turns this into the text "null", which is then passed to
            // loadUrl.
            initialUrl = (arguments?.getString("url")).toString()
            Logger.log("WebCloud check argument != null $initialUrl")

            setupWebView(initialUrl)
        }
    }

    override fun onDestroyView() {
        // Destroys the WebView to release its resources before the binding is dropped, and binding
        // is set to null so that later binding?. calls skip the destroyed view.
        binding?.webview?.destroy()
        binding = null
        super.onDestroyView()
    }
}
