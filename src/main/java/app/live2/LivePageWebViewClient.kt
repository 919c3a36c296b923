/*
 * Drives the live room's embedded web page. Shortly after a page with a non-empty url finishes, it
 * hides the loading overlay. It logs load errors together with request and game-url details, and
 * stops pages with certificate errors behind an explanatory dialog. Links that DeepLinkHelper
 * recognises are taken over before default loading. For game-center pages, the finished view also
 * gets fixed layout params matching its current size.
 */
package app.live2

import android.app.AlertDialog
import android.content.DialogInterface
import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import app.log.Logger

import app.util.DeepLinkHelper

/**
 * LiveRoomFragment 的 WebViewClient。
 */
class LivePageWebViewClient(
    private val webView: WebView,
    private val isGameCenter: Boolean,
    private val noBoProgressBar: FrameLayout,
    private val urlGame: String?,
    private val liveRoom: LiveRoomFragment
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        val heightView = view?.height
        val widthView = view?.width
        Logger.log("setWebView onPageFinished view $heightView $widthView")
        Logger.log("setWebView onPageFinished webGame " + webView.height + " " + webView.width)
        Logger.log("setWebView onPageFinished url " + url + " ")
        // A null or empty url skips the layout and overlay steps, so the progress overlay stays
        // visible; super is still called.
        if (url != null && url != "") {
            if (isGameCenter) {
                if (view != null) {
                    // Pins the view at its measured pixel size: a 1080x1920 view gets 1080x1920
                    // FrameLayout params, replacing whatever params it had.
                    view.layoutParams = FrameLayout.LayoutParams(view.width, view.height)
                }
                view?.requestLayout()
            }
            // Hiding waits 500 ms on the main looper, so the overlay stays briefly over the
            // freshly rendered page.
            Handler(Looper.getMainLooper()).postDelayed({ noBoProgressBar.visibility = View.GONE }, 500)
        }
        super.onPageFinished(view, url)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        Logger.log(
            "setWebView onReceivedError url=${request?.url} isMainFrame=${request?.isForMainFrame} method=${request?.method} errorCode=${error?.errorCode} desc=${error?.description} pageUrl=${view?.url} urlGame=${urlGame}"
        )
        super.onReceivedError(view, request, error)
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        val builder = AlertDialog.Builder(
            liveRoom.requireActivity()
        )
        val alertDialog = builder.create()
        // Maps the primary error to a message. Other codes, such as SSL_DATE_INVALID or
        // SSL_INVALID, fall back to the generic text.
        val message: String = when (error.primaryError) {
            SslError.SSL_NOTYETVALID -> "The certificate is not yet valid."
            SslError.SSL_EXPIRED -> "The certificate has expired."
            SslError.SSL_IDMISMATCH -> "The certificate Hostname mismatch."
            SslError.SSL_UNTRUSTED -> "The certificate authority is not trusted."
            else -> "Certificate error."
        }
        alertDialog.setMessage("$message The page will not be loaded.")
        // Both buttons call handler.cancel(), so the load is aborted whichever one is pressed;
        // proceed is never called.
        alertDialog.setButton(
            AlertDialog.BUTTON_POSITIVE, "ok"
        ) { dialog: DialogInterface?, which: Int -> handler.cancel() }
        alertDialog.setButton(
            AlertDialog.BUTTON_NEGATIVE, "Cancel"
        ) { dialog: DialogInterface?, which: Int -> handler.cancel() }
        alertDialog.show()
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Returning true tells the WebView the link was consumed, so it does not load the url
        // itself.
        if (DeepLinkHelper.handleLink(view.context, url)) {
            return true
        }
        Logger.log("setWebView ShouldOverRide " + view.height + " " + view.width)
        return super.shouldOverrideUrlLoading(view, url)
    }
}
