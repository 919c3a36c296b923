/*
 * Hosts a WebView that loads a URL from its arguments, with an optional banner header fetched from
 * "/index/banner" when the Banner argument is "1". initData reads the arguments, requests the
 * banner, wires pull-to-refresh, configures the WebView through setupWebView, and calls startLoad
 * only for a logged-in user; otherwise it shows the empty view with a login message. The WebView
 * client takes over every navigation. It sends store, facebook and line links to outside apps,
 * sends game links to OpenGameActivity, and loads the rest in place. The back key steps through
 * WebView history before the host sees it.
 */
package app.fragment

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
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
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import app.adapter.BannerImageAdapter2
import app.binding.FragmentWebBinding
import app.log.Logger
import app.util.AppUtils
import app.util.UrlSigner
import app.util.LinkSpanHelper

import com.telteto.vgame.R
import com.telteto.vgame.activity.OpenGameActivity
import com.telteto.vgame.activity.OpenWebActivity
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.BannerBean
import com.youth.banner.indicator.CircleIndicator

import java.util.ArrayList

class GameWebFragment : MvpFragment<FragmentWebBinding>() {
    private val tag = "OpenGameWebFragment"
    private var url: String? = null
    /**
     * Defaults to "0", so the header stays hidden unless the argument is exactly "1". A null
     * Banner argument keeps this default.
     */
    private var banner: String? = "0"
    private var dialog: AlertDialog? = null
    /**
     * images, links and names are filled together in onSuccess, so one index refers to the same
     * banner entry in all three.
     */
    private var images: MutableList<String> = ArrayList<String>()
    private var links: MutableList<String> = ArrayList<String>()
    private var names: MutableList<String> = ArrayList<String>()

    override fun initData() {
        binding.webView.setVisibility(View.VISIBLE)
        val bundle = getArguments()
        url = bundle?.getString("URL")
        if (bundle?.getString("Banner") != null) {
            this.banner = bundle.getString("Banner")
        }
        // A single dialog is created here and reused. onReceivedError resets its message and
        // buttons each time and shows it only when it is not already showing.
        dialog = AlertDialog.Builder(activity).create()
        if (TextUtils.equals("1", this.banner)) {
            val params = UrlSigner.buildBaseParams()
            mPresenter.loadNetData("/index/banner", params, BannerBean::class.java, true)
        } else {
            binding.headerBanner.root.setVisibility(View.GONE)
        }

        //下拉刷新
        binding.refreshLayout.setOnRefreshListener { _ ->
            if (isLogin) {
                // finishRefresh follows right after startLoad, so the refresh indicator stops at
                // once rather than when the page finishes.
                startLoad()
            } else {
                binding.layoutEmpty.imgEmpty.setVisibility(View.VISIBLE)
            }
            binding.refreshLayout.finishRefresh()
        }
        // The page is one web document with no paging, so only pull-down refresh is enabled.
        binding.refreshLayout.setEnableLoadMore(false)

        setupWebView()

        binding.topRow.setVisibility(View.GONE)
        // Login is checked only here and on refresh. A user who is not logged in never gets a
        // loadUrl call.
        if (isLogin) {
            startLoad()
        } else {
            binding.layoutEmpty.imgEmpty.setVisibility(View.VISIBLE)
            binding.layoutEmpty.noEmpty.setText("Please login.")
            binding.webView.setVisibility(View.GONE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // removeAllViews runs before destroy, and the WebView cannot be used after destroy.
        if (binding.webView != null) {
            binding.webView.removeAllViews()
        }
        if (binding.webView != null) {
            binding.webView.destroy()
        }
    }


    /**
     * The banner position indexes the parallel lists. For example, position 1 opens the second
     * banner's link with its name as the title. FLAG_ACTIVITY_CLEAR_TOP clears activities above an
     * existing OpenWebActivity in the task.
     */
    private fun onBannerClick(o: Any?, position: Int) {
        val intent = Intent(activity, OpenWebActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("link", links[position])
        intent.putExtra("title", names[position])
        intent.putExtra("type", "banner")
        startActivity(intent)
    }

    //设置WebView
    private fun setupWebView() {
        binding.layoutEmpty.imgEmpty.setVisibility(View.GONE)
        val webView = binding.webView
        val webSettings = webView.getSettings()
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL)

        // Wide viewport together with overview mode makes pages with a wide layout start zoomed
        // out to fit the screen width.
        webSettings.setUseWideViewPort(true)
        webSettings.setLoadWithOverviewMode(true)
        webSettings.setSaveFormData(true)
        webSettings.setJavaScriptEnabled(true)
        webSettings.setGeolocationEnabled(true)
        webSettings.setDomStorageEnabled(true)
        // With multiple windows off, pages that ask for a new window stay in this WebView instead
        // of getting onCreateWindow.
        webSettings.setSupportMultipleWindows(false)
        binding.webView.setWebViewClient(object : WebViewClient() {

            // The progress view is hidden once the first page finishes and is not shown again on
            // later navigations.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                if (binding.progressViewWeb != null) {
                    binding.progressViewWeb!!.setVisibility(View.GONE)
                }
            }


            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                // WebResourceError.getErrorCode needs API 23, so on older devices errors are not
                // handled here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Logger.requireMessage("onReceivedError : " + error.getErrorCode())
                    // An empty string means no dialog. Each matched case below fills in its own
                    // text.
                    var errorResponse: String = ""
                    when (error.getErrorCode()) {
                        // A main-frame host lookup failure swaps the web view for the empty view.
                        // The dialog is added only when a network is connected.
                        WebViewClient.ERROR_HOST_LOOKUP -> if (request.isForMainFrame()) {
                            val context: Context = activity!!
                            if (AppUtils.hasNetworkAvailable(context)) {
                                errorResponse = "Network is not stable..please try again"
                            }
                            binding.webView.setVisibility(View.GONE)
                            binding.layoutEmpty.imgEmpty.setVisibility(View.VISIBLE)
                            binding.layoutEmpty.noEmpty.setText("Network is not stable..please try again")
                        }

                        SslError.SSL_NOTYETVALID -> {
                            errorResponse = "The certificate is not yet valid"
                        }

                        SslError.SSL_EXPIRED -> {
                            errorResponse = "The certificate has expired."
                        }

                        SslError.SSL_IDMISMATCH -> {
                            errorResponse = "The certificate hostname mismatch."
                        }

                        SslError.SSL_UNTRUSTED -> {
                            errorResponse = "The certificate is untrusted."
                        }

                        SslError.SSL_DATE_INVALID -> {
                            errorResponse = "The certificate date is invalid."
                        }

                        SslError.SSL_INVALID -> {
                            errorResponse = "The certificate is invalid."
                        }
                    }
                    // The dialog appears only when some case set a message. For example, a host
                    // lookup failure with no network leaves it empty, so only the empty view
                    // shows.
                    if (!TextUtils.equals("", errorResponse)) {
                        errorResponse = "$errorResponse Do you want to continue anyway?"
                        dialog!!.setMessage(errorResponse)
                        dialog!!.setButton(DialogInterface.BUTTON_POSITIVE, "OK", DialogInterface.OnClickListener { dialogInterface: DialogInterface, i: Int ->
                            onOkPressed(
                                dialogInterface,
                                i
                            )
                        })
                        dialog!!.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", DialogInterface.OnClickListener { dialogInterface: DialogInterface, i: Int ->
                            onCancelPressed(
                                dialogInterface,
                                i
                            )
                        })
                        if (!dialog!!.isShowing()) {
                            dialog!!.show()
                        }
                    }
                }
            }


            // Key events are left to the default handling, so the WebView keeps them.
            override fun shouldOverrideKeyEvent(view: WebView, event: KeyEvent): Boolean {
                return super.shouldOverrideKeyEvent(view, event)
            }

            // This always returns true, so the WebView never navigates on its own, and ordinary
            // links are loaded through loadUrl in the last branch. The checks are taken in order,
            // and all but the line check are substring matches. For example, a line.me URL
            // containing "game" opens externally, not in OpenGameActivity.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Logger.requireMessage("UrlLoadingGame  $url")
                if (url.contains("play.google.com")
                    || url.contains("market://details")
                ) {
                    try {
                        // When the store app is installed, this opens the store page for the id in
                        // the clicked URL, or this app's own package name when it has no id.
                        if (checkPackageInstalled(
                                activity,
                                "com.android.vending"
                            )
                        ) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.setData(Uri.parse("market://details?id=" + (Uri.parse(url).getQueryParameter("id") ?: activity!!.packageName)))
                            // If the store app does not expose this activity,
                            // ActivityNotFoundException drops to the catch below, which opens the
                            // original URL with a plain view intent.
                            intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity")
                            activity!!.startActivity(intent)
                        } else {
                            activity!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        }
                    } catch (e: ActivityNotFoundException) {
                        try {
                            activity!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        } catch (ex: ActivityNotFoundException) {
                            ex.printStackTrace()
                        }
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (url.contains("facebook")
                    || LinkSpanHelper.hasSchemeOrHostLabel(url, "line")
                ) {
                    try {
                        // No installed app for the URL only prints the stack trace, and the
                        // WebView stays on the current page.
                        activity!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                } else if (url.contains("/play")
                    || url.contains("?game_id")
                    || url.contains("game")
                ) {
                    val intent = Intent(activity, OpenGameActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    // The result of UrlSigner.buildWebUrl("") is appended straight onto the
                    // clicked URL before it reaches the game screen.
                    intent.putExtra("link", url + UrlSigner.buildWebUrl(""))
                    intent.putExtra("title", getString(R.string.text_game_center))
                    activity!!.startActivity(intent)
                } else {
                    view.loadUrl(url)
                }
                Logger.requireMessage(url)
                return true
            }

            private fun onOkPressed(dialogInterface: DialogInterface?, i: Int) {
                Log.d("CHECK", "Button ok pressed")
            }

            private fun onCancelPressed(dialogInterface: DialogInterface?, i: Int) {
                Log.d("CHECK", "Button cancel pressed")
            }
        })
        binding.webView.setOnKeyListener({ view: View?, keyCode: Int, event: KeyEvent? ->
            if (event!!.getAction() == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        if (binding.webView.canGoBack()) {
                            binding.webView.goBack()
                            return@setOnKeyListener true
                        }
                    }
                }
            }
            false
        })
    }

    /**
     * getPackageInfo throwing NameNotFoundException is the not-installed signal. The context must
     * not be null.
     */
    private fun checkPackageInstalled(context: Context?, packageName: String): Boolean {
        val pm: PackageManager = context!!.getPackageManager()
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        } catch (ex: PackageManager.NameNotFoundException) {
            return false
        }
        return true
    }

    /**
     * Responses other than the banner are ignored. The lists are replaced by new instances, and
     * the adapter receives the new images list. The header is left unchanged when isBannerNull is
     * not "0".
     */
    override fun <B> onSuccess(url: String, o: B) {
        if (url == "/index/banner") {
            val bean = o as BannerBean
            Logger.requireMessage("getIsBannerNull = " + bean.isBannerNull)
            if (TextUtils.equals("0", bean.isBannerNull)) {
                images = ArrayList<String>()
                links = ArrayList<String>()
                names = ArrayList<String>()
                for (i in 0 until bean.data.size) {
                    images.add(bean.data.get(i).img)
                    links.add(bean.data.get(i).link)
                    names.add(bean.data.get(i).name)
                }
                val adapters = BannerImageAdapter2(requireActivity(), images)
                binding.headerBanner.banner
                    .setIndicator(CircleIndicator(getActivity()))
                    .setAdapter(adapters)
                    .setOnBannerListener({ o: Any?, position: Int ->
                        onBannerClick(
                            o,
                            position
                        )
                    })
            }
        }
    }

    /**
     * This loads the starting URL again rather than reloading the current page, so a refresh after
     * navigating returns to the start. A null url leaves the view blank.
     */
    override fun startLoad() {
        binding.webView.setVisibility(View.VISIBLE)
        binding.layoutEmpty.imgEmpty.setVisibility(View.GONE)
        if (url != null) {
            binding.webView.loadUrl(url!!)
        }
        Logger.requireMessage(tag + "url : " + url)
    }

    override fun getViewBinding(): FragmentWebBinding {
        return FragmentWebBinding.inflate(layoutInflater)
    }

    companion object {
        @JvmStatic
        fun newInstance(url: String?, ads: String?): GameWebFragment {
            val bundle = Bundle()
            bundle.putString("URL", url)
            bundle.putString("Banner", ads)
            val webFragment = GameWebFragment()
            webFragment.setArguments(bundle)
            return webFragment
        }
    }
}
