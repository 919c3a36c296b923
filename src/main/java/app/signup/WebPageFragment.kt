/*
 * Shows a single web page in a WebView whose url is read from the fragment arguments in
 * onViewCreated, after onCreateView inflates the binding. Page scripts run, and their alert calls
 * become short toasts, each replacing the one before. Load errors go through a WebViewClient that
 * may hide the WebView, show a toast, and open one shared AlertDialog created once per view. The
 * toast field is shared by the alert handler and onStop, so leaving the screen cancels any alert
 * toast still visible.
 */
package app.signup

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.auth.AppConfig
import app.databinding.WebPageBinding
import com.google.android.gms.ads.MobileAds

/**
 * Shows the page at the url given to create, which each instance keeps in its arguments.
 */
class WebPageFragment: Fragment() {

    /**
     * Built once in onViewCreated and reused; each error resets its message and buttons.
     */
    var errorDialog: AlertDialog? = null
    var binding : WebPageBinding? = null
    /**
     * Holds the latest alert toast so that a new alert or onStop can cancel it.
     */
    var toast: Toast? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        AppConfig.logDebug("onCreateView")
        binding = WebPageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Cancelling here keeps a page alert toast from staying on screen after the fragment stops.
     */
    override fun onStop() {
        if (toast != null) {
            toast?.cancel()
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Defaults to "" when there is no "url" key; requireArguments throws if no arguments were
        // set, so instances come from create.
        val url = requireArguments().getString("url", "")
        AppConfig.logDebug("onViewCreated = $url")
        errorDialog = AlertDialog.Builder(activity).create()
        // Files on the device cannot be loaded, zoom controls stay hidden, and wide viewport with
        // overview mode fits wide pages to the screen width.
        binding?.webView?.settings?.allowFileAccess = false
        binding?.webView?.settings?.builtInZoomControls = false
        // Compatibility mode lets the WebView load some http content inside an https page.
        binding?.webView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        binding?.webView?.settings?.displayZoomControls = false
        binding?.webView?.settings?.useWideViewPort = true
        binding?.webView?.settings?.loadWithOverviewMode = true
        binding?.webView?.settings?.setUseWideViewPort(true)
        // Page scripts, and with them the alert calls caught by onJsAlert, need JavaScript on.
        binding?.webView?.settings?.javaScriptEnabled = true
        binding?.webView?.setWebChromeClient(object : WebChromeClient() {
            // Page alerts are shown as a toast and dismissed right away
            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                AppConfig.logDebug("onJsAlert : url = $url")
                AppConfig.logDebug("onJsAlert : message = $message")
                AppConfig.logDebug("onJsAlert : result = $result")
                if (toast != null) {
                    toast?.cancel()
                }
                toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
                toast?.show()
                // Cancelling the JsResult ends the page's alert call, and returning true marks the
                // alert as handled, so the WebView shows no dialog of its own.
                result?.cancel()
                return true
            }
        })
        MobileAds.registerWebView(binding?.webView!!)
        binding?.webView?.setWebViewClient(
            object : WebViewClient() {
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    // Left empty, the message opens no dialog; only a non-empty value set below
                    // does.
                    var message = ""
                    // A host lookup failure of the page itself hides the WebView; one of a
                    // subresource (an image or ad host) leaves the page as it is. The toast and
                    // dialog appear only when a network is reported as available. When offline,
                    // or once the page has left its screen, message stays empty, so neither appears.
                    when (error!!.errorCode) {
                        WebViewClient.ERROR_HOST_LOOKUP -> if (request?.isForMainFrame == true) {
                            message = if (activity?.let { isNetworkAvailable(it) } == true)
                                "Network is not stable..please try again" else ""
                            if (message.length > 0) {
                                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                            }
                            binding?.webView?.visibility = View.GONE
                        }
                        SslError.SSL_INVALID -> message = "The certificate is invalid."
                        SslError.SSL_NOTYETVALID -> message = "The certificate is not yet valid"
                        SslError.SSL_EXPIRED -> message = "The certificate has expired."
                        SslError.SSL_DATE_INVALID -> message = "The certificate date is invalid."
                        SslError.SSL_UNTRUSTED -> message = "The certificate is untrusted."
                        SslError.SSL_IDMISMATCH -> message = "The certificate hostname mismatch."
                    }
                    // Example: a main-frame host lookup failure while online sets "Network is not
                    // stable..please try again", which then ends with " Do you want to continue
                    // anyway?" in the dialog.
                    if (!TextUtils.equals("", message)) {
                        message += " Do you want to continue anyway?"
                        errorDialog?.setMessage(message)
                        // Both buttons only close the dialog
                        errorDialog?.setButton(
                            DialogInterface.BUTTON_POSITIVE,
                            "OK"
                        ) { dialog, which ->
                        }
                        errorDialog?.setButton(
                            DialogInterface.BUTTON_NEGATIVE,
                            "Cancel",
                            object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                }
                            })
                        // Several failing requests can arrive close together; this keeps the
                        // single dialog from being shown again while it is open, though its text
                        // is replaced by the latest error.
                        if (!errorDialog?.isShowing!!) {
                            errorDialog?.show()
                        }
                    }
                }
            }
        )
        // Loaded last, after every setting and client is in place, so the first request already
        // uses them.
        binding?.webView?.loadUrl(url)
    }

    /**
     * True when the active network is connected or still connecting, false when no network is
     * active.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    /**
     * Keeping url in arguments lets it survive fragment recreation, unlike the static fields in
     * RegistrationFactory.
     */
    companion object WebPageFactory {
        fun create(url: String): WebPageFragment {
            val fragment = WebPageFragment()
            fragment.arguments = Bundle().apply { putString("url", url) }
            return fragment
        }
    }
}
