/*
 * Shows a web page from the "URL" argument inside a WebView and can show a banner carousel above
 * it. initData builds the start URL by appending the signed user_id to that argument, creates the
 * reusable error dialog, requests banners when the "Banner" flag is "1", and wires
 * pull-to-refresh. The WebView exists only from onResume to onStop. setupWebView destroys any
 * earlier instance, builds and configures a new one, and loads the start URL. releaseWebView
 * removes and destroys it. setupWebView also runs on refresh and after the renderer is killed. Its
 * client keeps every navigation. Store and social links are sent to other apps, and all other
 * links load in the same view.
 */
package app.fragment

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.adapter.BannerImageAdapter2
import app.binding.FragmentWebBinding
import app.config.SessionPrefs
import app.log.Logger
import app.util.AppUtils
import app.util.UrlSigner
import app.util.LinkSpanHelper
import com.telteto.vgame.activity.OpenWebActivity
import com.telteto.vgame.activity.VideoServiceActivity
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.BannerBean
import com.youth.banner.indicator.CircleIndicator

class OpenWebFragment : MvpFragment<FragmentWebBinding>() {
    /**
     * Prefix for this fragment's log messages.
     */
    private val tag = "OpenWebFragment"
    /**
     * Start URL: the argument with the user_id suffix added. Each new WebView loads it, and the
     * back key compares the current page against it.
     */
    private var url: String? = null
    /**
     * imageUrls, links and titles are parallel lists, so one banner position indexes all three.
     */
    private var imageUrls: MutableList<String?> = java.util.ArrayList()
    private var links: MutableList<String> = java.util.ArrayList()
    private var titles: MutableList<String> = java.util.ArrayList()
    /**
     * Only "1" requests banners; the default "0" and any other value hide the banner header.
     */
    private var bannerFlag: String? = "0"
    override fun getViewBinding(): FragmentWebBinding {
        return FragmentWebBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Null between onStop and the next setupWebView, and also when no context was available to
     * build one.
     */
    var webView: WebView? = null
        private set
    /**
     * Created once in initData and reused for every main-frame error, with its message and buttons
     * reset each time.
     */
    private var dialog: AlertDialog? = null


    private fun setupWebView() {
        Logger.requireMessage("$tag tacking : onResume")

        // The old instance is destroyed and the container cleared first, so only one WebView is
        // ever attached.
        webView?.destroy()
        webView = null

        binding.webContainer.removeAllViews()
        binding.webContainer.visibility = View.VISIBLE
        binding.layoutEmpty.emptyLayout.visibility = View.GONE

        // Without a context the view stays null, and every later safe call on it does nothing.
        webView = context?.let { WebView(it) }

        val settings = webView?.settings
        settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        settings?.useWideViewPort = true
        settings?.loadWithOverviewMode = true
        settings?.saveFormData = true
        settings?.javaScriptEnabled = true
        settings?.setSupportZoom(true)
        settings?.setGeolocationEnabled(true)
        settings?.domStorageEnabled = true
        settings?.setSupportMultipleWindows(false)



        webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                // Runs for every finished page, so the progress view stays hidden after the first
                // load.
                binding.progressViewWeb?.visibility = View.GONE
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                // Errors from images, scripts and other sub-resources are ignored; only failures
                // of the page itself reach the code below.
                if (!request.isForMainFrame) return
                // The error code on WebResourceError exists only from Android M, so older versions
                // show nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Logger.requireMessage("onReceivedError : " + error.errorCode) // M or above
                    var msg = ""
                    when (error.errorCode) {
                        WebViewClient.ERROR_HOST_LOOKUP -> {
                            if (AppUtils.hasNetworkAvailable(activity!!)) {
                                msg = "Network is not stable..please try again"
                            }
                            // A host lookup failure always shows the empty layout with a retry
                            // message over the web container.
                            binding.layoutEmpty.emptyLayout.visibility = View.VISIBLE
                            binding.layoutEmpty.emptyText.text = "Network is not stable..please try again"
                        }
                        SslError.SSL_NOTYETVALID -> msg = "The certificate is not yet valid"
                        SslError.SSL_EXPIRED -> msg = "The certificate has expired."
                        SslError.SSL_IDMISMATCH -> msg = "The certificate hostname mismatch."
                        SslError.SSL_UNTRUSTED -> msg = "The certificate is untrusted."
                        SslError.SSL_DATE_INVALID -> msg = "The certificate date is invalid."
                        SslError.SSL_INVALID -> msg = "The certificate is invalid."
                    }
                    // The dialog appears only when a message was set; the isShowing check stops a
                    // second error from showing it again, though setMessage still replaces its
                    // text.
                    if (!TextUtils.equals("", msg)) {
                        msg += " Do you want to continue anyway?"
                        dialog?.setMessage(msg)
                        dialog?.setButton(AlertDialog.BUTTON_POSITIVE, "OK") { dialog, which -> Log.d("CHECK", "Button ok pressed") }
                        dialog?.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel") { dialog, which -> Log.d("CHECK", "Button cancel pressed") }
                        if (!dialog!!.isShowing) {
                            dialog?.show()
                        }
                    }
                }
            }

            // Returning false tells the system the app did not handle the renderer's death, and
            // the system then ends the app process. That happens after a crash, before Android O,
            // or when rebuilding throws.
            override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail?): Boolean {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Rebuild the WebView and reload only when the renderer was killed rather
                    // than crashed
                    try {
                        if (detail != null && !detail.didCrash()) {
                            setupWebView()
                            return true
                        }
                    } catch (e: Exception) {
                    }
                }
                return false
            }

            // Every navigation returns true, so the WebView never follows a link by itself;
            // ordinary links are loaded back into the same view here. Matching is by substring
            // anywhere in the URL, except that LINE links are matched by scheme or host.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Logger.requireMessage("UrlLoading $url")

                // When the Play Store app is present, store links open the package named in the
                // link (this app's own listing when it names none); otherwise the link goes to
                // whatever app handles it.
                if (url.contains("play.google.com") || url.contains("market://details")) {
                    try {
                        if (checkPackageInstalled(this@OpenWebFragment.activity, "com.android.vending")) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse("market://details?id=" + (Uri.parse(url).getQueryParameter("id") ?: this@OpenWebFragment.activity!!.packageName))
                            // If the store app has no such activity, the ActivityNotFoundException
                            // below falls back to a plain VIEW intent for the original URL.
                            intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity")
                            this@OpenWebFragment.activity!!.startActivity(intent)
                        } else {
                            this@OpenWebFragment.activity!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        }
                    } catch (anfe: ActivityNotFoundException) {
                        try {
                            this@OpenWebFragment.activity!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                        anfe.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else if (url.contains("facebook") || LinkSpanHelper.hasSchemeOrHostLabel(url, "line")) {
                    this@OpenWebFragment.activity!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } else {
                    // Returning true after loading the URL here keeps every page inside this view.
                    view.loadUrl(url)
                }

                return true
            }
        }


        // Only key-down events are handled. Back reloads the start URL in one step rather than
        // walking the page history, and returning false leaves back to the activity once the start
        // page is shown.
        webView?.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                Logger.requireMessage(webView?.url.toString() + " = " + this@OpenWebFragment.url)
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back returns to the start page unless it is already shown
                    if (!TextUtils.equals(webView?.url, this@OpenWebFragment.url)) {
                        this@OpenWebFragment.url?.let { webView?.loadUrl(it) }
                        return@setOnKeyListener true
                    }
                }
            }
            false
        }

        // The view is attached and configured before its first load.
        binding.webContainer.addView(webView)
        url?.let { webView?.loadUrl(it) }
        Logger.requireMessage("$tag" + "url : $url")
    }


    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, and that maps to
     * false; a null context throws, and the caller's generic catch handles it.
     */
    private fun checkPackageInstalled(context: Context?, packageName: String): Boolean {
        val pm = context!!.packageManager
        var installed: Boolean
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            installed = true
        } catch (e: PackageManager.NameNotFoundException) {
            installed = false
        }
        return installed
    }

    companion object {
        @JvmStatic
        fun newInstance(url: String?, banner: String?): OpenWebFragment {
            val fragment = OpenWebFragment()
            val bundle = Bundle()
            bundle.putString("URL", url)
            bundle.putString("Banner", banner)

            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initData() {
        binding.webContainer.visibility = View.VISIBLE
        url = requireArguments().getString("URL")

        val usID = SessionPrefs.getUserId()
        // The start URL becomes the argument followed by whatever UrlSigner.buildWebUrl returns
        // for "?user_id=<id>", so this full string is what back compares against.
        url += UrlSigner.buildWebUrl("?user_id=" + usID)

        if (requireArguments().getString("Banner") != null) {
            bannerFlag = requireArguments().getString("Banner")
        }

        dialog = AlertDialog.Builder(activity).create()
        if (TextUtils.equals("1", bannerFlag)) {
            mPresenter.loadNetData("/index/banner", UrlSigner.buildBaseParams(),
                BannerBean::class.java, true)
        } else {
            binding.headerBanner.root.visibility = View.GONE
        }

        // Refresh rebuilds the whole WebView at the start URL instead of reloading the current
        // page. The spinner ends at once, not when the page finishes loading.
        binding.refreshLayout.setOnRefreshListener { _ ->
            setupWebView()
            binding.refreshLayout.finishRefresh()
        }
        binding.refreshLayout.setEnableLoadMore(false)

        binding.topRow.visibility = View.GONE


    }

    /**
     * Nothing loads here; onResume builds the WebView and loads the page.
     */
    override fun startLoad() {}
    override fun onDestroy() {
        Logger.requireMessage("OpenWeb : onDestroy")
        super.onDestroy()
    }

    override fun onDestroyView() {
        Logger.requireMessage("OpenWeb : onDestroyView")


        super.onDestroyView()
    }


    override fun onPause() {
        Logger.requireMessage("OpenWeb : onPause")

        super.onPause()
    }

    override fun onResume() {
        Logger.requireMessage("OpenWeb : onResume")
        // While VideoServiceActivity.isVideoOpen is true no WebView is built, and because onStop released
        // the last one the container stays empty.
        if (!VideoServiceActivity.isVideoOpen) {
            setupWebView()
        }

        super.onResume()
    }

    /**
     * Releasing in onStop rather than onPause keeps the page alive while the fragment is only
     * partly covered.
     */
    override fun onStop() {
        Logger.requireMessage("OpenWeb : onStop")
        releaseWebView()

        super.onStop()
    }

    private fun releaseWebView() {
        Logger.requireMessage("OpenWeb : webview onDestroyView")
        // The view is detached from the container before it is destroyed, so the layout never
        // holds a destroyed WebView.
        binding.webContainer.removeAllViews()
        webView?.destroy()
        webView = null
    }


    /**
     * Only the banner endpoint is handled; any other successful response is ignored.
     */
    override fun <B : Any?> onSuccess(url: String, o: B) {
        if (url == "/index/banner") {
            val mBannerBean = o as BannerBean

            Logger.requireMessage("getIsBannerNull = " + mBannerBean.isBannerNull)
            // Banner data is used only when isBannerNull is "0"; any other value leaves the
            // carousel without an adapter.
            if (TextUtils.equals("0", mBannerBean.isBannerNull)) {
                // The lists are replaced rather than appended to, so a repeated response does not
                // duplicate slides and indices stay aligned with the adapter.
                imageUrls = java.util.ArrayList()
                links = java.util.ArrayList()
                titles = java.util.ArrayList()
                for (i in mBannerBean.data.indices) {
                    imageUrls.add(mBannerBean.data[i].img)
                    links.add(mBannerBean.data[i].link)
                    titles.add(mBannerBean.data[i].name)
                }
                val adapter = BannerImageAdapter2(requireActivity(), imageUrls)
                binding.headerBanner.banner.setIndicator(CircleIndicator(activity))
                binding.headerBanner.banner.setAdapter(adapter)
                binding.headerBanner.banner.setOnBannerListener { data, position ->
                    val intent = Intent(activity, OpenWebActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    // For example, tapping the third slide gives position 2 and opens links[2]
                    // with titles[2], both filled in the same loop as the image.
                    intent.putExtra("link", links[position])
                    intent.putExtra("title", titles[position])
                    intent.putExtra("type", "banner")
                    startActivity(intent)
                }
            }
        }
    }

}
