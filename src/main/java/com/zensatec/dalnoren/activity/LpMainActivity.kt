/*
 * Runs the main screen: it inflates a layout into a MainBinding, forces the locale to English or
 * Thai before resources load, and on creation posts a login request whose response goes to
 * LoginCallback. Chapter lists are requested by loadChapterList, which derives a category from the
 * pager's current tab and hands the response, plus the page number from AppLog, to
 * ChapterRefreshCallback. The coupon balance shown comes from AppLog and is reformatted on every
 * resume. Two LpConfigKit listeners are registered in onCreate, and onDestroy notifies the shared
 * LpConfigKit callback listener.
 */
package com.zensatec.dalnoren.activity

import androidx.fragment.app.Fragment
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import api.ApiConfig
import app.dalnoren.callback.ChapterPurchaseListener
import app.dalnoren.callback.ChapterRefreshCallback
import app.dalnoren.callback.LoginCallback
import app.dalnoren.callback.PercentChangeListener
import app.dalnoren.choice.TabAdapter
import com.zensatec.dalnoren.LpConfigKit
import com.zensatec.dalnoren.R
import display.WindowSetup
import app.layouts.MainBinding
import app.util2.ApiClient
import app.util2.AppLog
import app.util2.RequestParams
import java.text.DecimalFormat
import java.util.Locale

class LpMainActivity: AppCompatActivity() {
    /**
     * Inflated on first access, which is applyWindowInsets in onCreate, so a missing required view
     * throws there before setContentView runs.
     */
    val binding by lazy{
        val view = layoutInflater.inflate(R.layout.lp_activity_main, null, false)
        // Looks up a required child view and fails with its resource name when it is missing.
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val cardView = requireView<CardView>(R.id.cardView)
        // These views are only checked for presence; they are not passed to MainBinding.
        requireView<ImageView>(R.id.icCoin)
        requireView<ImageView>(R.id.imageView4)
        val imgGoBack = requireView<ImageView>(R.id.imgGoBack)
        val imgProfile = requireView<ImageView>(R.id.imgProfile)
        requireView<ImageView>(R.id.imgTopup)
        requireView<LinearLayout>(R.id.linearLayout2)
        val mainTab = requireView<RecyclerView>(R.id.mainTab)
        val tabPage = requireView<ViewPager2>(R.id.tabPage)
        val tvCoupon = requireView<TextView>(R.id.tvCoupon)
        requireView<TextView>(R.id.tvID)
        val tvUserID = requireView<TextView>(R.id.tvUserID)
        val tvUsername = requireView<TextView>(R.id.tvUsername)
        val tvVersion = requireView<TextView>(R.id.tvVersion)
        requireView<View>(R.id.view)
        MainBinding(view as ConstraintLayout, cardView, imgGoBack, imgProfile, mainTab, tabPage, tvCoupon,
            tvUserID, tvUsername, tvVersion)
    }
    var loader: TabAdapter? = null
    val  items: ArrayList<Fragment> = ArrayList()
    private var position = 0

    val handler = Handler(Looper.getMainLooper())
    private val runnable = Runnable { logPosition() }

    override fun attachBaseContext(newBase: Context) {

        // Language "2" selects English; any other value, including empty, selects Thai. The locale
        // must be applied before super.attachBaseContext so this activity's resources resolve in
        // it, and Locale.setDefault also changes the process-wide default.
        if(AppLog.language == "2"){
            val locale = Locale("en") // specify the desired language code
            Locale.setDefault(locale)
            val config = newBase.resources.configuration
            config.setLocale(locale)
            config.setLayoutDirection(locale)
            val newContext = newBase.createConfigurationContext(config)
            super.attachBaseContext(ContextWrapper(newContext))
        }
        else {

            val locale = Locale("th") // specify the desired language code
            Locale.setDefault(locale)
            val config = newBase.resources.configuration
            config.setLocale(locale)
            config.setLayoutDirection(locale)
            val newContext = newBase.createConfigurationContext(config)
            super.attachBaseContext(ContextWrapper(newContext))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowSetup.configure(window)
        // The listener is registered before the root is attached; insets are delivered once
        // setContentView attaches it.
        applyWindowInsets(binding.root)
        setContentView(binding.root)
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // on swipe.
        binding.tabPage.offscreenPageLimit = 3
        binding.tvVersion.text = "v.1.4.1"
        // Screenshot mode "0" sets FLAG_SECURE, which blocks screenshots and screen recording of
        // this window; any other value clears it.
        if(AppLog.screenshotMode == "0") {
            window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }else{
            window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        supportActionBar?.hide()

        ViewConfiguration.get(this).scaledPagingTouchSlop


        // Any exception while building or posting the login request is printed and swallowed, so
        // the screen still opens without a login response.
        try {
            val apiClient = ApiClient(LoginCallback(this))
            apiClient.post(ApiConfig.baseUrl, "/login/login_account", RequestParams.buildParams())
        }catch (e: Exception){
            e.printStackTrace()
        }

        binding.imgGoBack.setOnClickListener(::onGoBackClick)
        binding.cardView.setOnClickListener(::onTopupClick)
        // Each call builds a new LpConfigKit around this activity just to register one listener.
        LpConfigKit(this).setChangeListener(ChapterPurchaseListener(this))
        LpConfigKit(this).setCloseMainListener(PercentChangeListener(this))

    }

    override fun onDestroy() {
        // Notifies the shared listener before the activity is torn down.
        LpConfigKit.mCallbackListener.onClose()
        super.onDestroy()
    }

    override fun onPause() {

        super.onPause()
    }
    override fun onResume() {
        // The pattern groups thousands and keeps at most two decimals, e.g. 1234567.891 shows as
        // "1,234,567.89" and 50.0 as "50"; doing this on each resume shows balance changes made
        // elsewhere.
        binding.tvCoupon.text = DecimalFormat("#,###,###,###,###.##").format(AppLog.couponBalance.toDouble())
        super.onResume()
    }



    fun loadChapterList(){
        AppLog.log("current page "+AppLog.currentPage)
        // Captured before the request so the callback receives the page that was current when the
        // request was sent.
        val cPage = AppLog.currentPage
        try {
            val params = RequestParams.buildParams()
            params["user_uid"] = AppLog.userUid
            // Tab 0 sends an empty category_id; any other tab sends its index, e.g. tab 3 sends
            // "3".
            if(binding.tabPage.currentItem == 0){
                params["category_id"] = ""
            }else {
                params["category_id"] = binding.tabPage.currentItem.toString()
            }


            ApiClient(ChapterRefreshCallback(this,params,cPage)).post(ApiConfig.baseUrl, "/Getchapter/get_chapter_list", params)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }






    fun onGoBackClick(view: View) {

        finish()


    }
    fun onTopupClick(view: View) {
        AppLog.log("LpConfigKit ${LpConfigKit.mCallbackListener}")
        // Delegates the top-up dialog to the shared LpConfigKit listener, passing this activity
        // and a fixed label.
        LpConfigKit.mCallbackListener.onOpenTopupDialog(this,"เปิดหน้าเติมเงิน")


    }

    private fun logPosition() {
        AppLog.log("position ${position}")
    }

    companion object{
        
        /**
         * Sets the view's margins to the system bar insets so content sits clear of the status and
         * navigation bars, and returns the insets unconsumed so children still receive them. The
         * cast needs MarginLayoutParams, which the root has only after being added to its parent.
         */
        private fun applyInsetMargins(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {

            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val mlp = view.layoutParams as ViewGroup.MarginLayoutParams
            mlp.leftMargin = systemBars.left
            mlp.bottomMargin = systemBars.bottom
            mlp.rightMargin = systemBars.right
            mlp.topMargin = systemBars.top
            view.layoutParams = mlp

            return insets
        }
        private fun applyWindowInsets(view: ConstraintLayout) {
            ViewCompat.setOnApplyWindowInsetsListener(view) { view, insets ->
                return@setOnApplyWindowInsetsListener applyInsetMargins(view, insets)
            }
        }

    }

}
