/*
 * Shows a full-screen dialog that hosts a WebView with OK and Cancel buttons, each of which
 * reports to the listener and then dismisses. create3 puts the title and URL into the fragment
 * arguments. onCreateDialog builds a transparent dialog, onCreateView inflates the layout and
 * installs an insets handler, and onViewCreated configures the WebView, routes link clicks,
 * attaches the ad and app bridges and loads the URL with a signed user-id query appended.
 * onDestroyView destroys the WebView and releases the binding.
 */
package com.telteto.vgame.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import com.google.android.gms.ads.MobileAds
import app.binding.WebSelectDialogBinding
import app.log.Logger
import app.settings.PreferenceStore
import app.util.DeepLinkHelper
import app.util.LinkSpanHelper
import app.util.ParamsBuilder
import app.util.WebAppBridge
import com.telteto.vgame.R
import com.telteto.vgame.data.UserPreferences

/**
 * The listener is held only as a constructor field and is not saved in the arguments, so an
 * instance the system re-creates has a null listener.
 */
class WebDialogFragment(
    private val listener: OnDialogListener? = null
) : DialogFragment() {

    interface OnDialogListener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private var binding: WebSelectDialogBinding? = null

    companion object {
        @JvmStatic
        fun create3(title: String, url: String, listener: OnDialogListener): WebDialogFragment {
            val args = Bundle().apply {
                putString("KEY_TITLE", title)
                putString("KEY_WEB", url)
            }
            val fragment = WebDialogFragment(listener)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog built by super is discarded, and the one below with the full-screen style is
        // returned instead.
        super.onCreateDialog(savedInstanceState)
        // The fragment manager re-creates the dialog without its listener; such a dialog closes itself.
        if (listener == null) dismiss()

        val dialog = Dialog(requireContext(), R.style.dialogFull)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        // ADJUST_PAN shifts the window so that a focused field in the page stays visible when the
        // keyboard opens.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return dialog
    }


    @SuppressLint("JavascriptInterface")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = WebSelectDialogBinding.inflate(inflater, container, false)
        // Installed before the root is returned, so the first insets sent to the view already go
        // through applyStatusBarInsets.
        setInsetsListener(requireActivity(), binding?.root!!)

        return binding?.root
    }

    @SuppressLint("WebViewClientOnReceivedSslError")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside touches no longer close the dialog, leaving the two buttons as
        // the only way out.
        isCancelable = false

        val title = requireArguments().getString("KEY_TITLE", "")
        val url = requireArguments().getString("KEY_WEB", "")
        PreferenceStore(activity)
        val uid = "?user_id=" + UserPreferences.getUserId()

        // For user id 42, "?user_id=42" goes to buildSignedUrl, and its result is appended
        // directly to url.
        val webUrl = url +  ParamsBuilder.buildSignedUrl(uid)

        Logger.log("WebDialog = $webUrl")

        binding?.cancelButton?.setOnClickListener { onNegativeClick() }
        binding?.okButton?.setOnClickListener { onPositiveClick() }

        val settings = binding?.webView?.settings!!
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        // Wide viewport together with overview mode makes the page fit the screen width.
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.saveFormData = true
        settings.javaScriptEnabled = true
        settings.setGeolocationEnabled(true)
        settings.domStorageEnabled = true
        // With multiple windows off, links that would open a new window load in this same WebView.
        settings.setSupportMultipleWindows(false)

        MobileAds.registerWebView(binding?.webView!!)

        binding?.webView?.webViewClient = object : WebViewClient() {
            // Shows an alert for the failed resource, using a fixed text for the matched codes or
            // the WebView's own description otherwise; both buttons only close the alert and leave
            // the WebView as it is.
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                val builder = AlertDialog.Builder(context).create()
                val message = when (error.errorCode) {
                    SslError.SSL_NOTYETVALID -> "The certificate is not yet valid."
                    SslError.SSL_EXPIRED -> "The certificate has expired."
                    SslError.SSL_IDMISMATCH -> "The certificate Hostname mismatch."
                    SslError.SSL_UNTRUSTED -> "The certificate authority is not trusted."
                    else -> error.description.toString()
                }
                builder.setMessage("$message Do you want to continue anyway?")
                builder.setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    "OK"
                ) { _: DialogInterface, which: Int ->
                }
                builder.setButton(DialogInterface.BUTTON_NEGATIVE,
                    "Cancel") { _: DialogInterface, which: Int ->
                }
                builder.show()
            }

            // DeepLinkHelper gets the first chance, then store links, then Facebook or "line"
            // links, which go to an external app; anything else is loaded here. The method always
            // returns true, so the WebView never navigates by itself.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (DeepLinkHelper.handleLink(view?.context, url)) {
                    return true
                }

                val isShopLink = url?.contains("play.google.com")!! ||
                        url?.contains("market://details")!!


                if (isShopLink) {
                    // check google play installed?
                    try {
                        if (isAppInstalled(activity!!, "com.android.vending")) {
                            val appIntent = Intent(Intent.ACTION_VIEW)
                            appIntent.data = Uri.parse("market://details?id=${Uri.parse(url).getQueryParameter("id") ?: context!!.packageName}")
                            appIntent.setClassName(
                                "com.android.vending",
                                "com.android.vending.AssetBrowserActivity"
                            )

                            context!!.startActivity(appIntent)
                        } else {
                            context!!.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                            )
                        }
                    } catch (anfe: ActivityNotFoundException) {
                        // Falls back to a plain VIEW intent, and runCatching discards any failure
                        // from that attempt too.
                        runCatching {
                            context!!.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                            )
                        }
                        anfe.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Store links count as handled even if no activity opened, so the WebView
                    // never loads them itself.
                    return true
                }

                if (url?.contains("facebook") == true || url != null && LinkSpanHelper.hasSchemeOrHostLabel(url, "line")) {
                    context!!.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                    )
                } else {
                    // Loading manually and then returning true keeps every other navigation inside
                    // this WebView.
                    view?.loadUrl(url)
                }


                return true
            }
        }

        MobileAds.registerWebView(binding?.webView!!)
        // Attached before the first loadUrl, so the bridge is already in place for that page.
        WebAppBridge.addBridge(binding?.webView, requireContext())



        binding?.webView?.loadUrl(webUrl)
        // Hidden as soon as the load is started, not when the page finishes.
        binding?.progressView?.visibility = View.GONE
    }

    override fun onDestroyView() {
        // The WebView is destroyed while the binding still refers to it; the binding is then
        // cleared so the fragment stops holding the view hierarchy.
        binding?.webView?.destroy()
        binding = null
        super.onDestroyView()
    }

    private fun onPositiveClick() {
        listener?.onConfirm()
        dismiss()
    }

    private fun onNegativeClick() {
        listener?.onCancel()
        dismiss()
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which is
     * turned into false.
     */
    private fun isAppInstalled(context: Context, packageName: String): Boolean {
        val pm = context.packageManager
        return try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }


    private fun setInsetsListener(activity: Activity, view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(
            view
        ) { v: View, windowInsets: WindowInsetsCompat ->
            applyStatusBarInsets(
                activity,
                v,
                windowInsets
            )
        }
    }

    /**
     * Copies the system bar insets into the root's margins; for example, a 63 px status bar and a
     * 126 px navigation bar give topMargin 63 and bottomMargin 126. The cast needs the root's
     * layout params to be MarginLayoutParams, and returning CONSUMED stops the insets from
     * reaching child views.
     */
    private fun applyStatusBarInsets(
        activity: Activity,
        v: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

        val mlp = v.layoutParams as ViewGroup.MarginLayoutParams
        mlp.leftMargin = insets.left
        mlp.bottomMargin = insets.bottom
        mlp.rightMargin = insets.right
        Logger.log("applyStatusBarInsets $activity")
        mlp.topMargin = insets.top
        v.layoutParams = mlp

        return WindowInsetsCompat.CONSUMED
    }
}
