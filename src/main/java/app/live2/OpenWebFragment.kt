/*
 * Shows a web page in a WebView that is rebuilt on every resume and refresh, with an optional
 * image banner header above it. initData builds the start URL from the "URL" argument plus a
 * signed user-id query, creates the shared error dialog and, when the "Banner" argument is "1",
 * requests banner data that onSuccess copies into four parallel lists read by banner clicks.
 * setupWebView destroys any previous WebView, then builds and configures a new one with a floating
 * back button, a client that sends store and social links to outside apps, and a back-key handler,
 * and loads the URL. onResume calls setupWebView and onStop calls releaseWebView, so a WebView
 * exists only between those two callbacks.
 */
package app.live2

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.adapter.UrlBannerAdapter
import app.binding.FragmentWebBinding
import app.log.Logger
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.util.AppUtils
import app.util.BannerClickHandler
import app.util.DeepLinkHelper
import app.util.ParamsBuilder
import app.util.WebAppBridge
import app.util.LinkSpanHelper
import com.google.android.gms.ads.MobileAds
import com.telteto.vgame.R
import com.telteto.vgame.activity.VideoServiceActivity
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.BannerBean
import com.telteto.vgame.bean.BannerDetailBean
import com.telteto.vgame.data.UserPreferences
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import kotlin.math.roundToInt

class OpenWebFragment : MvpFragment<FragmentWebBinding>() {
    private val tag = "OpenWebFragment"
    /**
     * Start URL set by initData. onPageFinished and the key listener compare pages against it, and
     * setupWebView loads nothing while it is null.
     */
    private var url: String? = null
    /**
     * Created once in initData and reused for every error message. onReceivedError dereferences it
     * with !!, so initData must have run before an error with a message arrives.
     */
    private var dialog: AlertDialog? = null
    /**
     * Replaced by each setupWebView call and set to null by releaseWebView, so any holder of an
     * older reference may hold a destroyed view.
     */
    var webView: WebView? = null
    var backButton: ImageView? = null
    /**
     * These four lists run in parallel: onSuccess fills them together from one banner response, so
     * index i refers to the same banner in each, and banner clicks read them by position.
     */
    private var imageUrls: MutableList<String> = ArrayList()
    private var links: MutableList<Any?> = ArrayList()
    private var titles: MutableList<Any?> = ArrayList()
    private var bannerIds: MutableList<Any?> = ArrayList()
    /**
     * Set from the "Banner" argument. Only "1" triggers the banner request, and any other value
     * hides the header.
     */
    private var bannerFlag = "0"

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

    /**
     * Uses the package manager lookup as an existence test: NameNotFoundException means the
     * package is not installed. The context must be non-null because of the !!.
     */
    private fun isPackageInstalled(context: Context?, packageName: String): Boolean {
        val packageManager = context!!.packageManager
        return try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    override fun getViewBinding(): FragmentWebBinding {
        return FragmentWebBinding.inflate(layoutInflater)
    }

    /**
     * Called from onResume, pull-to-refresh and renderer recovery. Each call throws away the old
     * WebView instead of reloading it, so page state and history start fresh.
     */
    fun setupWebView() {
        Logger.log("$tag tacking : onResume")

        webView?.destroy()
        webView = null
        binding.webContainer.removeAllViews()

        // Only visibility depends on connectivity. The WebView below is still created and loaded
        // when offline, just hidden behind the empty layout.
        if (isNetworkConnected()) {
            binding.webContainer.visibility = View.VISIBLE
            binding.layoutEmpty.emptyLayout.visibility = View.GONE
        } else {
            binding.webContainer.visibility = View.GONE
            binding.layoutEmpty.emptyLayout.visibility = View.VISIBLE
            binding.layoutEmpty.emptyText.text = "No internet connection"
        }
        // The WebView is created only while attached to a context. MobileAds.registerWebView below
        // uses webView!!, so this call needs an attached fragment.
        context?.let { webView = WebView(it) }

        backButton = context?.let { ImageView(it) }
        backButton?.setBackgroundResource(R.drawable.back_ground_oval_black)
        backButton?.setImageResource(R.mipmap.ic_web_black)

        // The high elevation draws the button above the WebView that shares the FrameLayout.
        backButton?.elevation = 500f

        // The size is 35dp converted by dpToPx, e.g. 70px square at density 2.0, while the margins
        // 20 and 30 are raw pixels.
        val layoutParams = FrameLayout.LayoutParams(dpToPx(35), dpToPx(35))
        layoutParams.setMargins(20, 30, 0, 0)
        backButton?.layoutParams = layoutParams
        backButton?.setOnClickListener(this::onBackClick)
        val webSettings = webView?.settings
        webSettings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        webSettings?.useWideViewPort = true
        webSettings?.loadWithOverviewMode = true
        webSettings?.saveFormData = true
        webSettings?.javaScriptEnabled = true
        webSettings?.setSupportZoom(true)
        webSettings?.setGeolocationEnabled(true)
        webSettings?.domStorageEnabled = true


        webSettings?.setSupportMultipleWindows(false)
        MobileAds.registerWebView(webView!!)
        webView?.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                Logger.log("webfragment onPageFinished " + view.url + " | strurl " + this@OpenWebFragment.url + " | url " + url)
                // This is null when url is null, and the == true test below treats that null as
                // false.
                val startIsInfoPage = this@OpenWebFragment.url?.contains("info_mobile")
                val loadedIsViewPage = url.contains("view_mobile")
                Logger.log("webfragment onPageFinished check contain url2 " + startIsInfoPage + " | url2 " + loadedIsViewPage)
                // The back button is shown only when the start URL is an info page and the loaded page is not a view page
                if (startIsInfoPage == true && !loadedIsViewPage) {

                    backButton?.visibility = View.VISIBLE
                } else {

                    backButton?.visibility = View.GONE
                }
                // The progress indicator is hidden after any page finishes, including redirects
                // and error pages.
                binding.progressViewWeb.visibility = View.GONE
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                Logger.log("onReceivedError : ${error.errorCode}")
                // An empty string means "show nothing". For a host lookup failure a message is
                // produced only when AppUtils reports a network, so offline failures stay silent
                // and the empty layout covers that case.
                val message = when (error.errorCode) {
                    SslError.SSL_IDMISMATCH -> {
                        "The certificate hostname mismatch."
                    }

                    SslError.SSL_DATE_INVALID -> {
                        "The certificate date is invalid."
                    }

                    SslError.SSL_EXPIRED -> {
                        "The certificate has expired."
                    }

                    SslError.SSL_INVALID -> {
                        "The certificate is invalid."
                    }

                    SslError.SSL_NOTYETVALID -> {
                        "The certificate is not yet valid"
                    }

                    SslError.SSL_UNTRUSTED -> {
                        "The certificate is untrusted."
                    }

                    WebViewClient.ERROR_HOST_LOOKUP -> {
                        val connected = AppUtils.hasNetworkAvailable(activity!!)
                        if (connected) {
                            "Network is not stable..please try again"
                        } else {
                            ""
                        }

                    }

                    else -> {
                        ""
                    }
                }
                // Both buttons have empty handlers, so either one just dismisses the dialog.
                if (!TextUtils.equals("", message)) {
                    val text = "$message Do you want to continue anyway?"
                    dialog?.setMessage(text)
                    dialog?.setButton(
                        AlertDialog.BUTTON_POSITIVE,
                        "OK"
                    ) { _, _ -> }
                    dialog?.setButton(
                        AlertDialog.BUTTON_NEGATIVE,
                        "Cancel"
                    ) { _, _ -> }
                    // Several errors on one page reuse the same dialog: a later message overwrites
                    // the text of a dialog already on screen instead of showing it again.
                    if (!dialog!!.isShowing) {
                        dialog?.show()
                    }
                }
            }

            override fun onRenderProcessGone(
                view: WebView,
                detail: RenderProcessGoneDetail?
            ): Boolean {
                // On API 26 and later, if the renderer was killed without crashing, the fragment
                // rebuilds the WebView and returns true so the app keeps running. On a crash, on
                // older APIs, or on a null detail (the NullPointerException is caught), it returns
                // false and the system's default handling applies.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        if (!detail!!.didCrash()) {
                            if (url != null)
                                setupWebView()
                            return true
                        }
                    } catch (e: Exception) {

                    }

                }
                return false
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // DeepLinkHelper gets the first chance at every link, and when it claims the link
                // the WebView does not navigate.
                val ctx = view?.context
                val u = request?.url?.toString()
                if (DeepLinkHelper.handleLink(ctx, u)) return true
                Logger.log("webfragment shouldOverrideUrlLoading " + view?.url + " | strurl " + url)
                if (u != null && u.contains(
                        "play.google.com"
                    ) || u != null && u.contains(
                        "market://details"
                    )
                ) {
                    try {
                        if (isPackageInstalled(activity, "com.android.vending")) {
                            var intent = Intent(Intent.ACTION_VIEW)
                            intent.data =
                                Uri.parse("market://details?id=" + (Uri.parse(u).getQueryParameter("id") ?: activity!!.packageName))
                            intent.setClassName(
                                "com.android.vending",
                                "com.android.vending.AssetBrowserActivity"
                            )
                            activity!!.startActivity(intent)
                        } else {
                            activity!!.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(u)
                                )
                            )
                        }
                    } catch (ex: ActivityNotFoundException) {
                        // If the explicit store activity is missing, the raw link is retried as a
                        // plain VIEW intent, and runCatching swallows a second failure.
                        runCatching { activity!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(u))) }
                        ex.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                } else if (u != null && LinkSpanHelper.hasSchemeOrHostLabel(u, "facebook")
                    || u != null && LinkSpanHelper.hasSchemeOrHostLabel(u, "line")
                ) {
                    activity!!.startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(u)
                        )
                    )
                    return true
                }
                // Every other link falls through to the default client behaviour and loads in the
                // WebView.
                return super.shouldOverrideUrlLoading(view, request)
            }

        }
        // The back key is consumed only on ACTION_DOWN, only when the current page differs from
        // the start URL, and only when history exists. Otherwise it returns false so the key
        // reaches the activity, e.g. to leave this screen from the start page.
        webView?.setOnKeyListener { _, keyCode, event ->
            Logger.log("setOnKeyListener event.action  " + event.action)
            if (event.action == KeyEvent.ACTION_DOWN) {
                Logger.log("${webView?.url} = $url")
                if (keyCode == KeyEvent.KEYCODE_BACK && !TextUtils.equals(webView?.url, url)) {
                    Logger.log("setOnKeyListener ACTION_DOWN " + webView?.canGoBack())
                    if (webView?.canGoBack() == true) {
                        if (webView?.canGoBack() != null) {
                            webView?.goBack()
                        }
                        backButton?.visibility = View.GONE
                        return@setOnKeyListener true
                    }
                }
            }
            return@setOnKeyListener false
        }
        // The WebView is added before the button so the button sits on top, and the button stays
        // hidden until onPageFinished decides whether to show it.
        binding.webContainer.addView(webView)
        binding.webContainer.addView(backButton)
        backButton?.visibility = View.GONE
        // The bridge is added before the first loadUrl call.
        WebAppBridge.addBridge(webView, requireActivity())
        url?.let { webView?.loadUrl(it) }
        Logger.log("${tag}url : ${url}")
    }

    /**
     * A refresh rebuilds the whole WebView and ends the spinner at once, without waiting for the
     * page to load.
     */
    private fun onRefreshRequested(it: RefreshLayout) {
        setupWebView()
        binding.refreshLayout.finishRefresh()
    }

    override fun initData() {
        binding.webContainer.visibility = View.VISIBLE
        url = requireArguments().getString("URL") + ParamsBuilder.buildSignedUrl("?user_id=" + UserPreferences.getUserId())
        if (requireArguments().getString("Banner") != null) {
            bannerFlag = requireArguments().getString("Banner")!!
        }
        dialog = AlertDialog.Builder(activity).create()
        if (TextUtils.equals("1", bannerFlag)) {
            val map = ParamsBuilder.getBaseParams()

            // The response is delivered to onSuccess under the same "/index/banner" key.
            mPresenter.loadNetData("/index/banner", map, BannerBean::class.java, true)
        } else {
            binding.headerBanner.root.visibility = View.GONE
        }
        binding.refreshLayout.setOnRefreshListener {
            onRefreshRequested(it)
        }
        // Only pull-to-refresh is used, and load-more is turned off.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.topRow.visibility = View.GONE

    }

    /**
     * Returns false when there is no active network, and true only if the active one reports
     * itself as connected.
     */
    private fun isNetworkConnected(): Boolean {
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    /**
     * Does nothing without history. After going back it hides the button, and onPageFinished shows
     * it again if the new page qualifies.
     */
    fun onBackClick(view: View?) {
        if (webView != null && webView!!.canGoBack()) {
            webView?.goBack()
            backButton?.visibility = View.GONE
        }

    }

    override fun onDestroy() {
        Logger.log("OpenWeb : onDestroy");
        super.onDestroy()
    }

    override fun onDestroyView() {
        Logger.log("OpenWeb : onDestroyView");
        super.onDestroyView()
    }

    override fun onPause() {
        Logger.log("OpenWeb : onPause");
        super.onPause()
    }

    /**
     * Position i indexes the parallel lists filled by onSuccess. The id is requested with "1". One
     * callback opens the stored link and title for that position, and the other opens the link and
     * options from the returned detail with the stored title.
     */
    fun onBannerClick(o: Any?, i: Int) {
        val activity = requireActivity()
        val bannerIdText = bannerIds[i] as String
        BannerClickHandler.requestBanner(
            bannerIdText,
            "1",
            {
                openBannerLink(activity, i)
            },
            { detail ->
                handleBannerDetail(activity, i, detail)
            }
        )
    }

    private fun openBannerLink(activity: FragmentActivity, index: Int) {
        BannerClickHandler.openWebLink(
            activity,
            links[index] as String,
            titles[index] as String,
            null
        )
    }

    private fun handleBannerDetail(
        activity: FragmentActivity,
        index: Int,
        detail: BannerDetailBean.Data
    ) {
        BannerClickHandler.openWebLink(
            activity,
            detail.link,
            titles[index] as String,
            detail.inner(),
            detail.open_type
        )
    }

    /**
     * Only the banner path is handled. When isBannerNull is "0", the lists are replaced, not
     * appended to, so a second response does not leave stale entries: three items give three
     * entries per list, at positions 0 to 2. Any other value leaves the previous lists and adapter
     * as they were.
     */
    override fun <B> onSuccess(url: String, obj: B) {
        when (url) {
            "/index/banner" -> {
                var bean = obj as BannerBean
                Logger.log("getIsBannerNull = " + bean.isBannerNull)
                if (TextUtils.equals("0", bean.isBannerNull)) {
                    imageUrls = ArrayList()
                    links = ArrayList()
                    titles = ArrayList()
                    bannerIds = ArrayList()
                    for (i in 0 until bean.data.size) {
                        imageUrls.add(bean.data[i].img)
                        links.add(bean.data[i].link)
                        titles.add(bean.data[i].name)
                        bannerIds.add(bean.data[i].banner_id)
                    }
                    val adapter = UrlBannerAdapter(requireActivity(), imageUrls)
                    // An unchecked cast: the header banner is expected to be bound with String
                    // data and a UrlBannerAdapter.
                    val header = binding.headerBanner.banner as Banner<String, UrlBannerAdapter>
                    header.setIndicator(CircleIndicator(activity))
                    header.setAdapter(adapter)
                    header.setOnBannerListener { data, position ->
                        onBannerClick(data, position)
                    }
                }
            }
        }

    }

    override fun onResume() {
        Logger.log("OpenWeb : onResume");
        // The WebView is not rebuilt while VideoServiceActivity.isVideoOpen is true, so after
        // onStop it stays released until a resume with that flag false.
        if (!VideoServiceActivity.isVideoOpen) {
            setupWebView()
        }
        super.onResume()
    }

    override fun onStop() {
        Logger.log("OpenWeb : onStop")
        // This pairs with setupWebView in onResume: the page is torn down on every stop and fully
        // reloaded on the next resume.
        releaseWebView()
        super.onStop()
    }

    fun releaseWebView() {
        Logger.log("OpenWeb : webview onDestroyView")
        // The views are detached before destroy, the reverse of the order setupWebView uses for
        // the same teardown.
        binding.webContainer.removeAllViews()
        webView?.destroy()
        webView = null
    }

    /**
     * When connected, it only shows the web container. When offline, it hides the container and
     * shows the empty layout with a retry message.
     */
    override fun startLoad() {
        if (isNetworkConnected()) {
            binding.webContainer.visibility = View.VISIBLE
            return
        }
        binding.webContainer.visibility = View.GONE
        binding.layoutEmpty.emptyLayout.visibility = View.VISIBLE
        binding.layoutEmpty.emptyText.text = "Network is not stable..please try again"
    }

    /**
     * Rounds to the nearest pixel, e.g. 35dp at density 2.75 is 96.25, which gives 96. It uses
     * requireActivity, so it needs an attached fragment.
     */
    fun dpToPx(dp: Int): Int {
        val density = requireActivity().resources.displayMetrics.density
        return (dp * density).roundToInt()
    }
}
