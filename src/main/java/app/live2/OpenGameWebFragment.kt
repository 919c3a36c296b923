/*
 * Hosts a WebView page given by URL inside a refresh layout, with an optional banner header loaded
 * from the server. initData reads the URL and banner flag from the arguments and requests
 * /index/banner when the flag is "1". It then configures the WebView through setupWebView and
 * either loads the page or shows a login prompt. shouldOverrideUrlLoading sends links from the
 * page to the store, to outside apps, to OpenGameActivity or back into the WebView. A failed host
 * lookup for the main frame replaces the WebView with an empty view, and onSuccess fills the
 * banner lists that the click handler indexes.
 */
package app.live2

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.adapter.UrlBannerAdapter
import app.binding.FragmentWebBinding
import app.log.Logger
import app.util.AppUtils
import app.util.BannerClickHandler
import app.util.DeepLinkHelper
import app.util.ParamsBuilder
import app.util.WebAppBridge
import app.util.LinkSpanHelper
import com.google.android.gms.ads.MobileAds
import com.telteto.vgame.R
import com.telteto.vgame.activity.OpenGameActivity
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.BannerBean
import com.youth.banner.indicator.CircleIndicator

class OpenGameWebFragment : MvpFragment<FragmentWebBinding>() {


    private val tag = "OpenGameWebFragment"
    private var url: String? = null
    private var errorDialog: AlertDialog? = null
    override fun getViewBinding(): FragmentWebBinding {
        return FragmentWebBinding.inflate(layoutInflater)
    }

    private var bannerImages: MutableList<String> = mutableListOf()
    private var bannerLinks: MutableList<String> = mutableListOf()
    private var bannerNames: MutableList<String> = mutableListOf()
    /**
     * Defaults to "0", so the banner stays hidden unless the arguments carry "Banner" equal to
     * "1"; only a non-null argument replaces it.
     */
    private var bannerFlag: String? = "0"

    fun setupWebView() {
        binding!!.layoutEmpty.emptyLayout.visibility = View.GONE
        binding!!.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        binding!!.webView.settings.useWideViewPort = true
        binding!!.webView.settings.loadWithOverviewMode = true
        binding!!.webView.settings.setSaveFormData(true)
        // JavaScript and DOM storage are on for the page. Multiple windows are off, so links
        // asking for a new window load in this WebView.
        binding!!.webView.settings.setJavaScriptEnabled(true)
        binding!!.webView.settings.setGeolocationEnabled(true)
        binding!!.webView.settings.setDomStorageEnabled(true)
        binding!!.webView.settings.setSupportMultipleWindows(false)

        MobileAds.registerWebView(binding!!.webView)

        WebAppBridge.addBridge(binding!!.webView, requireActivity())

        binding!!.webView.setWebViewClient(object : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Hides the progress view whenever any page load finishes, whatever its URL.
                if (binding!!.progressViewWeb != null) {
                    binding!!.progressViewWeb.visibility = View.GONE
                }
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                Logger.log("onReceivedError : " + error.errorCode)
                // errorDesc stays empty unless one of the listed codes matches. For a host-lookup
                // failure it is set only when a network is reported, so an offline device gets the
                // empty view without the dialog.
                val errorCode = error.errorCode
                var errorDesc = ""
                when (errorCode) {
                    SslError.SSL_EXPIRED -> errorDesc = "The certificate has expired."
                    SslError.SSL_IDMISMATCH -> errorDesc = "The certificate hostname mismatch."
                    SslError.SSL_NOTYETVALID -> errorDesc = "The certificate is not yet valid"
                    SslError.SSL_UNTRUSTED -> errorDesc = "The certificate is untrusted."
                    SslError.SSL_DATE_INVALID -> errorDesc = "The certificate date is invalid."
                    SslError.SSL_INVALID -> errorDesc = "The certificate is invalid."
                    // Only main-frame failures replace the page; a failed lookup for a subresource
                    // leaves the WebView visible.
                    WebViewClient.ERROR_HOST_LOOKUP -> if (request.isForMainFrame) {
                        if (AppUtils.hasNetworkAvailable(activity!!)) {
                            errorDesc = "Network is not stable..please try again"
                        }
                        binding!!.webView.visibility = View.GONE
                        binding!!.layoutEmpty.emptyLayout.visibility = View.VISIBLE
                        binding!!.layoutEmpty.tvEmpty.text = "Network is not stable..please try again"
                    }
                }
                if (!TextUtils.equals("", errorDesc)) {
                    errorDesc += " Do you want to continue anyway?"
                    // Both buttons have empty handlers, so either one only closes the dialog.
                    errorDialog!!.setMessage(errorDesc)
                    errorDialog!!.setButton(DialogInterface.BUTTON_POSITIVE, "OK") { dialogInterface, i ->
                    }
                    errorDialog!!.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel") { dialogInterface, i ->
                    }
                    // Repeated errors during one load update the message but do not call show
                    // again while the dialog is open.
                    if (!errorDialog!!.isShowing) {
                        errorDialog!!.show()
                    }
                }
            }

            override fun shouldOverrideKeyEvent(view: WebView, event: KeyEvent): Boolean {
                return super.shouldOverrideKeyEvent(view, event)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning true stops the WebView from loading the URL itself. Every branch below
                // also returns true, so even the fallback goes through view.loadUrl.
                if (DeepLinkHelper.handleLink(view.context, url)) return true
                Logger.log("UrlLoadingGame  $url")
                when {
                    url.contains("play.google.com", false)
                        || url.contains("market://details", false) -> {
                        try {
                            if (isAppInstalled(activity, "com.android.vending")) {
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.data = Uri.parse("market://details?id=" + (Uri.parse(url).getQueryParameter("id") ?: activity!!.packageName))
                                intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity")
                                activity!!.startActivity(intent)
                            } else {
                                activity!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            }
                        } catch (anfe: ActivityNotFoundException) {
                            runCatching { activity!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                            anfe.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Links that LinkSpanHelper.hasSchemeOrHostLabel accepts for "facebook" or
                    // "line" are checked before the game rule, so they go to an outside
                    // ACTION_VIEW handler even if they contain "game".
                    LinkSpanHelper.hasSchemeOrHostLabel(url, "facebook") || LinkSpanHelper.hasSchemeOrHostLabel(url, "line") -> {
                        activity!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                    url.contains("/play", false) || url.contains("?game_id", false) || url.contains("game", false) -> {
                        val iGame = Intent(activity, OpenGameActivity::class.java)
                        iGame.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        iGame.putExtra("link", url + ParamsBuilder.buildSignedUrl(""))
                        iGame.putExtra("title", getString(R.string.text_game_center))
                        activity!!.startActivity(iGame)
                    }
                    else -> {
                        view.loadUrl(url)
                    }
                }
                Logger.log(url)
                return true
            }
        })
        // On key down, Back first steps through the WebView history; only when there is no history
        // does the listener return false and leave Back to the host.
        binding!!.webView.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> if (binding!!.webView.canGoBack()) {
                        binding!!.webView.goBack()
                        return@OnKeyListener true
                    }
                }
            }
            false
        })
    }

    /**
     * getPackageInfo throwing NameNotFoundException is taken as the package not being installed.
     */
    private fun isAppInstalled(context: Context?, packageName: String): Boolean {
        val pm = context!!.packageManager
        val installed = try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        return installed
    }

    override fun initData() {
        binding!!.webView.visibility = View.VISIBLE
        url = arguments?.getString("URL")
        if (arguments?.getString("Banner") != null) {
            bannerFlag = arguments?.getString("Banner")
        }
        // This must exist before setupWebView installs the client, since onReceivedError uses it
        // through !!; one dialog is reused for every error.
        errorDialog = AlertDialog.Builder(activity).create()
        if (TextUtils.equals("1", bannerFlag)) {
            mPresenter.loadNetData("/index/banner", ParamsBuilder.getBaseParams(), BannerBean::class.java, true)
        } else {
            binding!!.headerBanner.root.visibility = View.GONE
        }
        // Pull-to-refresh reloads the stored URL only when logged in and always ends the refresh
        // animation; load more is off because nothing here pages.
        binding!!.refreshLayout.setOnRefreshListener { refreshLayout ->
            if (isLogin()) {
                startLoad()
            } else {
                binding!!.layoutEmpty.emptyLayout.visibility = View.VISIBLE
            }
            binding!!.refreshLayout.finishRefresh()
        }
        binding!!.refreshLayout.setEnableLoadMore(false)
        setupWebView()
        binding!!.topRow.visibility = View.GONE
        // Logged-out users get a login prompt and a hidden WebView, and no URL is loaded.
        if (isLogin()) {
            startLoad()
        } else {
            binding!!.layoutEmpty.emptyLayout.visibility = View.VISIBLE
            binding!!.layoutEmpty.tvEmpty.text = "Please login."
            binding!!.webView.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Tears down the WebView after the base class has run its own onDestroyView.
        binding!!.webView?.removeAllViews()
        binding!!.webView?.destroy()
    }

    override fun <B> onSuccess(url: String, data: B) {
        when (url) {
            "/index/banner" -> {
                val bean: BannerBean = data as BannerBean
                Logger.log("getIsBannerNull = " + bean.isBannerNull)
                // An isBannerNull of "0" means banners exist. The three lists are rebuilt in the
                // same order, so one position indexes the image, link and name of the same banner.
                if (TextUtils.equals("0", bean.isBannerNull)) {
                    bannerImages = mutableListOf()
                    bannerLinks = mutableListOf()
                    bannerNames = mutableListOf()
                    for (i in 0 until bean.data.size) {
                        bannerImages.add(bean.data[i].img)
                        bannerLinks.add(bean.data[i].link)
                        bannerNames.add(bean.data[i].name)
                    }
                    val bannerAdapter = UrlBannerAdapter(requireActivity(), bannerImages)
                    val indicator = CircleIndicator(activity)
                    binding!!.headerBanner.banner.setIndicator(indicator)
                    binding!!.headerBanner.banner.setAdapter(bannerAdapter)
                    // A click sends the banner's id through BannerClickHandler.requestBanner with
                    // "1"; the id is null if the position is out of range. The first lambda opens
                    // the stored link and name, and the second opens the returned detail's link
                    // with its open_type.
                    binding!!.headerBanner.banner.setOnBannerListener { data1, position ->
                        val hostActivity = requireActivity()
                        BannerClickHandler.requestBanner(bean.data.getOrNull(position)?.banner_id, "1",
                            { BannerClickHandler.openWebLink(hostActivity, bannerLinks[position], bannerNames[position], null) },
                            { detail -> BannerClickHandler.openWebLink(hostActivity, detail.link, bannerNames[position], detail.inner(), detail.open_type) })
                    }
                }
            }
        }
    }

    override fun startLoad() {
        binding!!.webView.visibility = View.VISIBLE
        binding!!.layoutEmpty.emptyLayout.visibility = View.GONE
        // A null URL leaves the WebView visible but blank.
        if (url != null) binding!!.webView.loadUrl(url!!)
        Logger.log("$tag" + "url : " + url)
    }

    companion object {
        @JvmStatic
        fun newInstance(url: String?, banner: String?): OpenGameWebFragment {
            val traffFrag = OpenGameWebFragment()
            val bundle = Bundle()
            bundle.putString("URL", url)
            bundle.putString("Banner", banner)
            traffFrag.arguments = bundle
            return traffFrag
        }
    }
}
