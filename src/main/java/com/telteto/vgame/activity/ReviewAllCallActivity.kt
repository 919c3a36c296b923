/*
 * Shows the screen that follows a finished call: the user rates the other party with one to five
 * stars, the score is sent to the server, and a two-column grid of recommended rooms and banners
 * may appear below. initData reads the call details from the intent extras. If the duration was
 * not passed, it asks /CallNew/end_call for it and keeps the controls locked until that request
 * succeeds or fails. Star taps update starScore, which the send button posts. All server replies
 * arrive in onSuccess or onFailed, where the URL with UrlConfig.siteUrl removed selects the
 * branch.
 */
package com.telteto.vgame.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.LiveEndRoomAdapter
import app.binding.ReviewAllCallBinding
import app.log.Logger
import app.util.DeviceInfo
import app.util.ImageLoader
import app.util.ParamsBuilder
import com.bumptech.glide.Glide
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.CallEndBean
import com.telteto.vgame.bean.EndCallBean
import com.telteto.vgame.bean.GameCenterBean
import com.telteto.vgame.bean.LiveEndRoomBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.LoginDialog
import com.telteto.vgame.dialog.SpinLuckyDialog

class ReviewAllCallActivity : MvpActivity<ReviewAllCallBinding>(), View.OnClickListener {
    /**
     * Call duration in whole seconds, kept as text. An empty value means it is unknown and must be
     * fetched from end_call.
     */
    var callTime: String? = ""
    var picUrl: String? = ""
    var typeCall: String = ""
    var totalPrice: String? = ""
    var groupId: String? = ""
    var endType: String = ""
    /**
     * Score that is sent if no star is tapped. setStarRating keeps it in the range 1 to 5.
     */
    var starScore: Int = 5
    var otherUsername: String? = ""
    /**
     * Only the value "2" selects the VJ-specific rating prompt.
     */
    var otherUserIsVj: String? = ""
    override fun initData(bundle: Bundle?) {
        // Without extras, every field keeps its empty default. That later skips the end_call fetch
        // and shows a zero duration.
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
        // The same picture feeds both the round avatar and the full-screen background.
        if (picUrl != "") {
            ImageLoader.loadAvatar(this, picUrl, binding.imgProfile)

            Glide.with(this)
                .load(picUrl)
                .into(binding.imgBgFull)
        }
        Logger.debug("review all call ac test pic " + picUrl)
        Logger.debug("review all call ac  test price " + totalPrice)
        Logger.debug("review all call ac  test callTime " + callTime)
        Logger.debug("review all call ac  test groupID " + groupId)
        Logger.debug("review all call ac  test endType " + endType)
        Logger.debug("review all call ac  test typeCall " + typeCall)


        // The server is asked for the duration only when group id, end type and call type are all
        // present and no duration was passed in. Example: groupId "g1", endType "1", typeCall "2",
        // callTime "" starts the fetch with controls disabled. setButtonsEnabled(true) in the
        // end_call branch of onSuccess or onFailed is the only thing that unlocks them.
        if (groupId != "" && endType != "" && typeCall != "" && callTime == "") {
            setButtonsEnabled(false)
            val params = ParamsBuilder.getBaseParams()
            params["user_uid"] = UserPreferences.getUserUid()
            params["group_id"] = groupId
            params["type_call"] = typeCall.toString()
            params["end_type"] = endType
            mPresenter.loadNetData(
                UrlConfig.siteUrl + "/CallNew/end_call",
                params,
                CallEndBean::class.java
            )
        } else {
            // Seconds become milliseconds for DeviceInfo.getHMS. For example, "125" becomes
            // 125000. Missing or non-numeric text counts as 0. Every "00:00" in the result is
            // shortened to "00".
            binding.tvTimeCall.setText(
                getString(
                    R.string.text_review_time,
                    DeviceInfo
                        .getHMS((callTime?.toIntOrNull() ?: 0) * 1000L)
                        .replace("00:00", "00")
                )
            )
            setButtonsEnabled(true)
        }

        // The recommendation list is requested only while AppPreferences.isReady is false. Its
        // reply is turned into the grid in onSuccess.
        if (!AppPreferences.isReady) {
            val paramLiveEndRoom = ParamsBuilder.getBaseParams()
            mPresenter.loadNetData(
                UrlConfig.siteUrl + "/CallNew/list_data",
                paramLiveEndRoom,
                EndCallBean::class.java
            )
        }

        // The name row stays hidden unless the name has some non-whitespace text.
        binding.tvName.visibility = View.GONE
        if (otherUsername != null) {
            if (otherUsername!!.trim() != "") {
                binding.tvName.setText(otherUsername)
                binding.tvName.visibility = View.VISIBLE
            }
        }

        Logger.debug("review otherUserIsVj=" + otherUserIsVj)
        if (otherUserIsVj == "2") {
            binding.tvRate.setText(getString(R.string.text_review_give_vj_data))
        } else {
            binding.tvRate.setText(getString(R.string.text_review_give_data))
        }
    }

    /**
     * Locks or unlocks the five stars, back and send together. The progress overlay is visible
     * exactly while they are locked, so any path that locks must later call this with true, or the
     * screen stays blocked.
     */
    fun setButtonsEnabled(enabled: Boolean) {
        binding.imgStarRate1.isEnabled = enabled
        binding.imgStarRate2.isEnabled = enabled
        binding.imgStarRate3.isEnabled = enabled
        binding.imgStarRate4.isEnabled = enabled
        binding.imgStarRate5.isEnabled = enabled
        binding.back.isEnabled = enabled
        binding.back.isEnabled = enabled
        binding.btnSendData.isEnabled = enabled
        if(enabled){
            binding.frameProgress.visibility = View.GONE
        }else{
            binding.frameProgress.visibility = View.VISIBLE
        }
    }

    override fun startLoad() {
    }

    override fun getViewBinding(): ReviewAllCallBinding {
        return ReviewAllCallBinding.inflate(layoutInflater)
    }


    /**
     * Star n shows its own lit icon for positions 1 to n, and later positions get ic_star_rate_0.
     * starScore is set to the same rating so the image and the sent score agree.
     */
    fun setStarRating(rating: Int) {
        // Cập nhật hình ảnh sao dựa trên số sao được chọn
        when (rating) {
            1 -> {
                starScore = 1
                binding.imgStarRate1.setImageResource(R.mipmap.ic_star_rate_1)
                binding.imgStarRate2.setImageResource(R.mipmap.ic_star_rate_0)
                binding.imgStarRate3.setImageResource(R.mipmap.ic_star_rate_0)
                binding.imgStarRate4.setImageResource(R.mipmap.ic_star_rate_0)
                binding.imgStarRate5.setImageResource(R.mipmap.ic_star_rate_0)
            }

            2 -> {
                starScore = 2
                binding.imgStarRate1.setImageResource(R.mipmap.ic_star_rate_1)
                binding.imgStarRate2.setImageResource(R.mipmap.ic_star_rate_2)
                binding.imgStarRate3.setImageResource(R.mipmap.ic_star_rate_0)
                binding.imgStarRate4.setImageResource(R.mipmap.ic_star_rate_0)
                binding.imgStarRate5.setImageResource(R.mipmap.ic_star_rate_0)
            }

            3 -> {
                starScore = 3
                binding.imgStarRate1.setImageResource(R.mipmap.ic_star_rate_1)
                binding.imgStarRate2.setImageResource(R.mipmap.ic_star_rate_2)
                binding.imgStarRate3.setImageResource(R.mipmap.ic_star_rate_3)
                binding.imgStarRate4.setImageResource(R.mipmap.ic_star_rate_0)
                binding.imgStarRate5.setImageResource(R.mipmap.ic_star_rate_0)
            }

            4 -> {
                starScore = 4
                binding.imgStarRate1.setImageResource(R.mipmap.ic_star_rate_1)
                binding.imgStarRate2.setImageResource(R.mipmap.ic_star_rate_2)
                binding.imgStarRate3.setImageResource(R.mipmap.ic_star_rate_3)
                binding.imgStarRate4.setImageResource(R.mipmap.ic_star_rate_4)
                binding.imgStarRate5.setImageResource(R.mipmap.ic_star_rate_0)
            }

            else -> {
                // Any rating other than 1 to 4 lands here, including 0, negatives and values above
                // 5, and is stored as 5.
                starScore = 5
                binding.imgStarRate1.setImageResource(R.mipmap.ic_star_rate_1)
                binding.imgStarRate2.setImageResource(R.mipmap.ic_star_rate_2)
                binding.imgStarRate3.setImageResource(R.mipmap.ic_star_rate_3)
                binding.imgStarRate4.setImageResource(R.mipmap.ic_star_rate_4)
                binding.imgStarRate5.setImageResource(R.mipmap.ic_star_rate_5)
            }
        }
    }

    /**
     * The view id is matched against the binding ids. A null view matches nothing and is ignored.
     */
    override fun onClick(view: View?) {

        when (view?.id) {
            binding.imgStarRate1.id -> setStarRating(1)
            binding.imgStarRate2.id -> setStarRating(2)
            binding.imgStarRate3.id -> setStarRating(3)
            binding.imgStarRate4.id -> setStarRating(4)
            binding.imgStarRate5.id -> setStarRating(5)
            binding.btnSendData.id -> {
                // Only group_id and score are added to the base params; user_uid is not added
                // here, unlike for end_call. Both the success and the failure reply for this
                // request close the screen.
                val params = ParamsBuilder.getBaseParams()
                params["group_id"] = groupId
                params["score"] = starScore.toString()

                mPresenter.loadNetData(
                    UrlConfig.siteUrl + "/CallNew/give_score_call",
                    params,
                    BaseBean::class.java
                )
            }

            binding.back.id -> {
                finish()
            }
        }

    }

    /**
     * UrlConfig.siteUrl is stripped before matching, so each branch is written as a bare path.
     * /Game/play_game is requested without the prefix and is compared as given.
     */
    override fun <B> onSuccess(url: String?, data: B) {
        when (url?.replace(UrlConfig.siteUrl, "")) {
            "/CallNew/end_call" -> {
                // call_time is read as whole seconds and formatted the same way as a duration
                // taken from the intent.
                Logger.debug("review all call ac  test time " + (data as CallEndBean).call_time)
                binding.tvTimeCall.setText(
                    getString(
                        R.string.text_review_time,
                        DeviceInfo
                            .getHMS((data as CallEndBean).call_time.toInt() * 1000L)
                            .replace("00:00", "00")
                    )
                )
                // Unlocks the controls that initData locked before the end_call request.
                setButtonsEnabled(true)
            }

            "/CallNew/give_score_call" -> {
                Toast.makeText(this, getString(R.string.text_successful), Toast.LENGTH_SHORT).show()
                finish()
            }

            "/CallNew/list_data" -> {
                val endCalls: EndCallBean = data as EndCallBean
                val livesRooms: ArrayList<LiveEndRoomBean.DataLive> = ArrayList()

                val getBannerNative: EndCallBean.DataBean = EndCallBean.DataBean()
                // A banner placeholder is inserted only when there are at least three items, both
                // ad flags equal 1 and isReady is still false. Example: five items become six,
                // with the placeholder third at index 2. The placeholder's user_id holds the ad
                // flag value, so it is always "1" when inserted.
                if (endCalls.data.size >= 3 && AppPreferences.getCpAdmobBannerOpen() == 1 && AppPreferences.getCpAdsEndCall() == 1 && !AppPreferences.isReady
                ) {
                    getBannerNative.ui_sub_type = "banner_native"
                    getBannerNative.user_id =
                        (AppPreferences.getCpAdsEndCall()).toString()
                    endCalls.data.add(2, getBannerNative)
                }



                // The list section and its title are made visible only for a non-empty list.
                // Otherwise their visibility is left as it was.
                if (endCalls.data.size > 0) {
                    binding.linearRvEnd.visibility = View.VISIBLE
                    binding.tvAboveListVj.visibility = View.VISIBLE

                    // Each server item is copied field by field into the adapter's model. The
                    // inserted placeholder goes through the same copy, so its ui_sub_type reaches
                    // the adapter.
                    for (i in 0..endCalls.data.size - 1) {
                        val liveEndRoomBean: LiveEndRoomBean.DataLive =
                            LiveEndRoomBean.DataLive()
                        val singleRoom: EndCallBean.DataBean = endCalls.data.get(i)

                        liveEndRoomBean.user_id = singleRoom.user_id

                        liveEndRoomBean.setIs_vip(singleRoom.`is_vip`)
                        liveEndRoomBean.setUser_describe(singleRoom.user_describe)
                        liveEndRoomBean.setUser_name(singleRoom.user_name)
                        liveEndRoomBean.setRating_star(singleRoom.rating_star)
                        liveEndRoomBean.setUser_country(singleRoom.user_country)
                        liveEndRoomBean.setVip_rank(singleRoom.vip_rank)
                        liveEndRoomBean.setUser_logo(singleRoom.user_logo)
                        liveEndRoomBean.setSpeak_language(singleRoom.speak_language)
                        liveEndRoomBean.setUi_sub_type(singleRoom.ui_sub_type)

                        // Items without nested banner data get no banner list at all, rather than
                        // an empty one.
                        if (singleRoom.data != null && singleRoom.data.size > 0) {
                            val listBanners: ArrayList<LiveEndRoomBean.DataLive.DataBannerSmall> =
                                ArrayList()

                            for (ib in 0..singleRoom.data.size - 1) {
                                val getDataBanner: LiveEndRoomBean.DataLive.DataBannerSmall =
                                    LiveEndRoomBean.DataLive.DataBannerSmall()
                                // Every nested element is cast to EndCallBean.DataBean.DataBanner.
                                // Its id is stored as banner_id in the copy.
                                val getOldADS = singleRoom.data.get(ib) as EndCallBean.DataBean.DataBanner

                                getDataBanner.setImg(getOldADS.img)
                                getDataBanner.setName(getOldADS.name)
                                getDataBanner.setWeb_open_type(getOldADS.web_open_type)
                                getDataBanner.setGame_id(getOldADS.game_id)
                                getDataBanner.setLink(getOldADS.link)
                                getDataBanner.setBanner_id(getOldADS.id)
                                listBanners.add(getDataBanner)
                            }
                            liveEndRoomBean.setDataBanner(listBanners)
                        }
                        livesRooms.add(liveEndRoomBean)
                        Logger.debug("check size " + i + " | " + endCalls.data.size + " | " + livesRooms.size)
                    }

                    // Tapping a plain item does nothing. A game tap plays the game only for a
                    // logged-in user and shows the login dialog otherwise. A detail tap opens the
                    // spin dialog.
                    val adapter = LiveEndRoomAdapter(livesRooms, this, object : LiveEndRoomAdapter.OnRoomActionListener {
                            override fun onItemClick(position: Int) {
                            }

                            override fun onGameClick(game_id: String?) {
                                if (isLogin()) {
                                    val paramsOnGameClick: HashMap<String, String?> =
                                        ParamsBuilder.getBaseParams()
                                    Logger.debug("paramsOnGameClick " + paramsOnGameClick)
                                    paramsOnGameClick["game_id"] = game_id
                                    // game_type is fixed at "3" for games started from this
                                    // screen. The reply is handled in the /Game/play_game branch
                                    // of onSuccess.
                                    paramsOnGameClick["game_type"] = "3"

                                    mPresenter
                                        .loadNetData(
                                            "/Game/play_game",
                                            paramsOnGameClick,
                                            GameCenterBean.DataGameBean::class.java, false
                                        )
                                } else {
                                    val loginDialog: LoginDialog = LoginDialog(this@ReviewAllCallActivity)
                                    loginDialog.show()
                                }
                            }

                            override fun onGameDetailClick(wheelId: String?) {
                                // wheelId must be non-null here, because the !! assertion throws
                                // on null.
                                val dialogLucky = SpinLuckyDialog.newInstance(wheelId!!)
                                dialogLucky.show(supportFragmentManager, "")
                            }
                        }, "")

                    // Two columns per row, in the order built above.
                    val layoutManager = GridLayoutManager(this, 2)
                    binding.rvEndCall.setLayoutManager(layoutManager)
                    binding.rvEndCall.setAdapter(adapter)
                }
            }

            "/Game/play_game" -> {
                Logger.debug("Url.game_play + /Game/play_game")
                // The game URL and open_screen are passed to OpenGameActivity under the extra
                // names "link" and "open_screen".
                val result: GameCenterBean.DataGameBean = data as GameCenterBean.DataGameBean

                val urlGame: String = result.data.url_game
                val open_screen: String = result.data.open_screen

                val intent = Intent(this, OpenGameActivity::class.java)
                // With FLAG_ACTIVITY_CLEAR_TOP, if OpenGameActivity is already in the task, the
                // activities above it are removed instead of a second copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("link", urlGame)
                intent.putExtra("open_screen", open_screen)
                startActivity(intent)
            }
        }
    }

    /**
     * The base handler runs first, and then the path-specific handling follows.
     */
    override fun <B> onFailed(url: String?, err: String?, data: B) {
        super.onFailed(url, err, data)
        when (url?.replace(UrlConfig.siteUrl, "")) {
            "/CallNew/give_score_call" -> {
                // A failed score send still shows the server message and closes the screen, so the
                // rating is not retried.
                Toast.makeText(this, err, Toast.LENGTH_SHORT).show()
                finish()
            }
            "/CallNew/end_call" -> {
                // A failed duration fetch only unlocks the controls. The time text keeps whatever
                // initData set, which is nothing on this path.
                Logger.debug("review all call ac  test time " + (data as CallEndBean).call_time)
                setButtonsEnabled(true)
            }
            "/CallNew/list_data" -> {
            }
        }
    }

    /**
     * Adds no behaviour and hands every key straight to the base class.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The base setup runs first. Then all five stars, back and send are routed to onClick.
     */
    override fun setUpViewButton() {
        super.setUpViewButton()
        binding.imgStarRate1.setOnClickListener(this)
        binding.imgStarRate2.setOnClickListener(this)
        binding.imgStarRate3.setOnClickListener(this)
        binding.imgStarRate4.setOnClickListener(this)
        binding.imgStarRate5.setOnClickListener(this)
        binding.back.setOnClickListener(this)
        binding.btnSendData.setOnClickListener(this)
    }
}
