/*
 * Shows a two-column grid of suggested users after a call ends, and keeps the exit button disabled
 * until the list arrives. initData reads the call details from the intent extras, loads the
 * background picture and requests /CallNew/list_data. onSuccess passes that result to
 * callApiVideoData, which may insert an ad placeholder, copies each entry into a
 * LiveEndRoomBean.DataLive and binds a LiveEndAdapter. Game taps in the adapter request
 * /Game/play_game, and onSuccess then opens OpenGameActivity with the returned link.
 */
package com.telteto.vgame.activity

import app.adapter.LiveEndAdapter
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.EndCallNoReceiveBinding
import app.log.Logger
import app.util.ParamsBuilder
import com.bumptech.glide.Glide
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.EndCallBean
import com.telteto.vgame.bean.GameCenterBean
import com.telteto.vgame.bean.LiveEndRoomBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.dialog.LoginDialog
import com.telteto.vgame.dialog.SpinLuckyDialog

class EndCallNoReceiveActivity : MvpActivity<EndCallNoReceiveBinding>() {

    /**
     * Background image link from the "pic" extra. It stays empty when the extra is absent, and an
     * empty value skips the Glide load.
     */
    var picUrl: String? = ""

    private var typeCall = ""
    private var totalPrice: String? = ""
    private var groupId: String? = ""
    private var endType: String = ""
    private var callTime: String? = ""
    private var otherUsername: String? = ""
    private var otherUserIsVj: String? = ""
    private var itemLimit = 5


    override fun getViewBinding(): EndCallNoReceiveBinding {
        return EndCallNoReceiveBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {


        // Any missing key reads as an empty string through the getString defaults.
        if (intent.extras != null) {
            picUrl = intent.extras?.getString("pic", "")
            typeCall = intent.extras?.getString("typeCall", "").toString()
            endType = intent.extras?.getString("endType", "").toString()
            totalPrice = intent?.extras?.getString("totalPrice", "")
            groupId = intent?.extras?.getString("groupId", "")
            callTime = intent?.extras?.getString("callTime", "")
            otherUsername = intent?.extras?.getString("otherUsername", "")
            otherUserIsVj = intent?.extras?.getString("otherUserIsVj", "")
        }

        if (picUrl != "") {
            Glide.with(this).load(picUrl).into(binding.imgBgFull)
        }

        // The progress overlay stays visible until onSuccess hides it for the list response.
        binding.frameProgress.visibility = View.VISIBLE

        val params = ParamsBuilder.getBaseParams()
        mPresenter.loadNetData(
            UrlConfig.siteUrl + "/CallNew/list_data", params, EndCallBean::class.java
        )

        binding.btnExit.setOnClickListener { onBackClick() }
        // Exit starts disabled and is enabled 500 ms after the list response, so the button can't
        // be tapped before the grid is filled.
        binding.btnExit.isEnabled = false
    }

    private fun onBackClick() {
        finish()
    }

    override fun <B> onSuccess(method: String?, result: B) {
        // The list was requested with the siteUrl prefix and the game launch with a bare path.
        // Removing siteUrl lets both match bare paths: siteUrl + "/CallNew/list_data" becomes
        // "/CallNew/list_data", while "/Game/play_game" passes through unchanged.
        val path = method?.replace(UrlConfig.siteUrl, "")
        if (path == "/CallNew/list_data") {
            Handler(Looper.getMainLooper()).postDelayed({
                binding.frameProgress.visibility = View.GONE
                binding.btnExit.isEnabled = true
            }, 500)

            callApiVideoData(result as EndCallBean)
        }
        else if (path == "/Game/play_game") {
            Logger.log("Url.game_play + /Game/play_game")
            val dataGameBean = result as GameCenterBean.DataGameBean
            val urlGame = dataGameBean.data.url_game
            val openScreen = dataGameBean.data.open_screen
            val i = Intent(this, OpenGameActivity::class.java)
            // If OpenGameActivity is already in the task, the activities above it are cleared
            // instead of another copy being stacked on top.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            i.putExtra("link", urlGame)
            i.putExtra("open_screen", openScreen)
            startActivity(i)
        }
    }

    /**
     * Converts the list response into adapter items and binds the grid. It changes
     * homeBeanModel.data in place when it inserts the ad placeholder.
     */
    private fun callApiVideoData(homeBeanModel: EndCallBean) {
        val groupBeanList = java.util.ArrayList<LiveEndRoomBean.DataLive?>()
        val videoBean = EndCallBean.DataBean()

        // The placeholder is added only when the list already has at least three entries, both ad
        // flags equal 1 and AppPreferences.isReady is false. It goes at index 2, so five users
        // become user, user, ad, user, user, user.
        if (homeBeanModel.data.size >= 3 && AppPreferences.getCpAdmobBannerOpen() == 1) {
            if (AppPreferences.getCpAdsEndCall() == 1 && !(AppPreferences.isReady)) {
                videoBean.ui_sub_type = "banner_native";
                // The placeholder is marked by ui_sub_type "banner_native". Its user_id holds the
                // flag value, which is 1 here, stored as "1".
                videoBean.user_id = AppPreferences.getCpAdsEndCall().toString()
                homeBeanModel.data.add(2, videoBean)
            }
        }

        // An empty list skips adapter setup entirely, so the grid is left unbound.
        if (homeBeanModel.data.size > 0) {
            for (i in homeBeanModel.data.indices) {
                val itemData = LiveEndRoomBean.DataLive()
                val dataList = homeBeanModel.data[i]

                itemData.user_id = dataList.user_id
                itemData.is_vip = dataList.is_vip
                itemData.user_describe = dataList.user_describe
                itemData.user_name = dataList.user_name
                itemData.rating_star = dataList.rating_star
                itemData.user_country = dataList.user_country
                itemData.vip_rank = dataList.vip_rank
                itemData.user_logo = dataList.user_logo
                itemData.speak_language = dataList.speak_language
                itemData.ui_sub_type = dataList.ui_sub_type
                itemData.is_user_call_vdo = dataList.is_user_call_vdo
                itemData.is_user_call_voice = dataList.is_user_call_voice
                itemData.is_vj = dataList.is_vj
                // Gold amounts arrive as strings. An empty string leaves the DataLive default in
                // place.
                if(dataList.user_gold != "")itemData.user_gold = dataList.user_gold.toInt()
                if(dataList.user_voice_gold != "")itemData.user_voice_gold = dataList.user_voice_gold.toInt()
                // Nested entries become DataBannerSmall items, with each nested id stored as
                // banner_id. Rows without nested data leave dataBanner unset.
                if (dataList.data != null && dataList.data.isNotEmpty()) {
                    var bannerItemSmalls: ArrayList<LiveEndRoomBean.DataLive.DataBannerSmall?>? =
                        ArrayList()
                    for (j in dataList.data.indices) {
                        val bannerItemSmall = LiveEndRoomBean.DataLive.DataBannerSmall()

                        Logger.log("test endcall no reviece " + dataList.data[j].name)


                        bannerItemSmall.img = dataList.data[j].img
                        bannerItemSmall.name = dataList.data[j].name
                        bannerItemSmall.web_open_type = dataList.data[j].web_open_type
                        bannerItemSmall.game_id = dataList.data[j].game_id
                        bannerItemSmall.link = dataList.data[j].link
                        bannerItemSmall.banner_id  = dataList.data[j].id


                        bannerItemSmalls?.add(bannerItemSmall)
                    }

                    itemData.dataBanner = bannerItemSmalls
                }


                groupBeanList.add(itemData)

                Logger.log("check size "+ i +" | " +  homeBeanModel.data.size + " | "  + groupBeanList.size )
            }

            val vjReCommendAdapter = LiveEndAdapter(groupBeanList, this, object : LiveEndAdapter.GameClickListener {
                override fun onGameClick(gameId: String?) {
                    // A logged-out user gets a LoginDialog and no request is sent.
                    if (!isLogin()) {

                        val loginDialog = LoginDialog(this@EndCallNoReceiveActivity)
                        loginDialog.show()

                        return
                    }
                    else {
                        val paramsOnGameClick = ParamsBuilder.getBaseParams()
                        Logger.log("paramsOnGameClick " + paramsOnGameClick)
                        paramsOnGameClick!!["game_id"] = gameId
                        // game_type is fixed to "3" for launches from this screen.
                        paramsOnGameClick["game_type"] = "3"
                        mPresenter.loadNetData(
                            "/Game/play_game", paramsOnGameClick, GameCenterBean.DataGameBean::class.java, false
                        )
                    }
                }

                override fun onLinkClick(wheelId: String) {
                    // Unlike a game tap, a logged-out link tap is ignored without any dialog. A
                    // logged-in tap opens SpinLuckyDialog for the given wheel id.
                    if (!isLogin()) {
                        return
                    }
                    else {
                        val SpinLuckyDialog = SpinLuckyDialog.newInstance(wheelId)
                        SpinLuckyDialog.show(supportFragmentManager, "")
                    }
                }

            })

            val homePagerAdapter = GridLayoutManager(this, 2)
            binding.rvVjReCommend.layoutManager = homePagerAdapter
            binding.rvVjReCommend.adapter = vjReCommendAdapter

        }
    }

    override fun startLoad() {
    }
}
