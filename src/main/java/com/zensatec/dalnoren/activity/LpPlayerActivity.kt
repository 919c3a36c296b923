/*
 * Runs the player screen for one chapter group: onCreate reads group, key state, title and map
 * extras from the launching intent and requests the group's chapter sub-content, whose response
 * goes to ChapterResponseHandler. The locale is forced to English or Thai before resources load,
 * as on the main screen. The coupon balance from AppLog is shown on create and refreshed on each
 * resume, the coupon card opens the shared top-up dialog, back presses go to BackPressHandler, and
 * PlayerDialogListener is registered as the LpConfigKit change listener.
 */
package com.zensatec.dalnoren.activity

import androidx.fragment.app.Fragment
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import api.ApiConfig
import app.dalnoren.callback.BackPressHandler
import app.dalnoren.callback.ChapterResponseHandler
import app.dalnoren.callback.PlayerDialogListener
import com.google.android.material.tabs.TabLayout
import com.zensatec.dalnoren.LpConfigKit
import com.zensatec.dalnoren.R
import display.WindowSetup
import app.layouts.PlayerBinding
import app.util2.ApiClient
import app.util2.AppLog
import app.util2.RequestParams
import java.text.DecimalFormat
import java.util.Locale

@Suppress("DEPRECATION")
class LpPlayerActivity : AppCompatActivity() {
    /**
     * Defaults stand until onCreate reads the intent extras; a missing extra leaves the empty
     * string, or "0" for mapId.
     */
    var groupId = ""
    var keyState = ""
    var title = ""
    var mapId = "0"

    /**
     * First accessed by setContentView in onCreate, so a missing required view throws at that
     * point.
     */
    val binding by lazy{
        val view = layoutInflater.inflate(R.layout.lp_activity_player, null, false)
        // Looks up a required child view and fails with its resource name when it is missing.
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val cardCoupon = requireView<CardView>(R.id.CardCoupon)
        // Checked only for presence; these views are not passed to PlayerBinding.
        requireView<TextView>(R.id.blank)
        val imgAds = requireView<ImageView>(R.id.imgAds)
        val imgBuy = requireView<ImageView>(R.id.imgBuy)
        val imgCoin = requireView<ImageView>(R.id.imgCoin)
        requireView<ImageView>(R.id.imgCoupon)
        val linearLayout = requireView<LinearLayout>(R.id.linearLayout)
        val llController = requireView<LinearLayout>(R.id.llController)
        val priceView = requireView<CardView>(R.id.priceView)
        val progressAd = requireView<FrameLayout>(R.id.progressAd)
        requireView<ProgressBar>(R.id.progressBar)
        requireView<ProgressBar>(R.id.progressBar2)
        val tabLayout = requireView<TabLayout>(R.id.tab_layout)
        val tvCoupon = requireView<TextView>(R.id.tvCoupon)
        val tvPrice = requireView<TextView>(R.id.tvPrice)
        val tvSelected = requireView<TextView>(R.id.tvSelected)
        val viewPager2 = requireView<ViewPager2>(R.id.viewPager2)
        PlayerBinding(view as ConstraintLayout, cardCoupon, imgAds, imgBuy, imgCoin, linearLayout, llController,
            priceView, progressAd, tabLayout, tvCoupon, tvPrice, tvSelected, viewPager2)
    }

    val  pages: ArrayList<Fragment> = ArrayList()
    companion object{

        const val defaultIndex=0
    }


   override fun attachBaseContext(newBase: Context) {

        // Language "2" selects English; anything else selects Thai, applied before
        // super.attachBaseContext so resources load in that language.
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
        setContentView(binding.root)

        supportActionBar?.hide()
        // Screenshot mode "0" sets FLAG_SECURE to block screenshots and recording; any other value
        // clears it.
        if(AppLog.screenshotMode == "0") {
            window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }else{
            window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        groupId = intent.getStringExtra("group_id")?:""
        keyState = intent.getStringExtra("key_state")?:""
        title = intent.getStringExtra("title")?:""
        mapId = intent.getStringExtra("map")?:"0"
        binding.cardCoupon.setOnClickListener(::onTopupClick)
        // On first load the same key state is sent as both current and previous state.
        loadChapterSub(groupId,keyState,keyState)
        // Formats with thousands grouping and up to two decimals, e.g. 2500.5 shows as "2,500.5".
        binding.tvCoupon.text=DecimalFormat("#,###,###,###,###.##").format(AppLog.couponBalance.toDouble())
        LpConfigKit(this).setChangeListener(PlayerDialogListener(this))

        // Tied to this activity's lifecycle, so the callback is only active while started and is
        // removed when destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this))


    }

    override fun onResume() {
        binding.tvCoupon.text= DecimalFormat("#,###,###,###,###.##").format(AppLog.couponBalance.toDouble())
        super.onResume()
    }





    /**
     * State ids are sent only when nowState is non-empty; a call with an empty nowState sends just
     * user_uid and group_id and ignores preState. Any exception while building or posting the
     * request is printed and swallowed.
     */
    fun loadChapterSub(group:String,nowState : String,preState:String){
        try {
            val params = RequestParams.buildParams()
            params["user_uid"] = AppLog.userUid
            params["group_id"] = group
            if(nowState != "") {
                params["now_state_id"] = nowState
                params["pre_state_id"] = preState
            }

            ApiClient(ChapterResponseHandler(this,group)).post(ApiConfig.baseUrl, "/Getchapter/get_chapter_sub", params)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * The view parameter exists only to match the click listener signature used through the method
     * reference.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onTopupClick(view: View) {
        LpConfigKit.mCallbackListener.onOpenTopupDialog(this,"เปิดหน้าเติมเงิน")


    }
}
