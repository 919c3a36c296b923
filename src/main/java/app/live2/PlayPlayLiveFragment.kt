/*
 * Shows one live stream as a page of a list. initData reads the stream bean and its position from
 * the arguments, builds an ExoPlayer whose HTTP requests carry the headers from
 * AppUtils.getRequestHeaders, and fills the name, caption and avatar views. Tapping the video asks
 * the presenter for more lives of the same user. onSuccess turns that answer into a list headed by
 * the current stream and opens LiveStreamPlaySlideActivity with it, while a
 * /live/reconnect_join_room answer reloads the player with a new link. Playback pauses in onPause,
 * resumes in onResume only when the home play-play tab is showing, and the player is released in
 * onDestroy.
 */
package app.live2

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import app.binding.LayoutPlayPlayLiveBinding
import org.json.JSONObject
import app.log.Logger
import app.log.UiTextUtils
import app.util.AppUtils
import app.util.ParamsBuilder
import com.bumptech.glide.Glide
import com.telteto.vgame.R
import com.telteto.vgame.activity.LiveStreamPlaySlideActivity
import com.telteto.vgame.activity.MainActivity
import com.telteto.vgame.activity.ProfileDetailActivity
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.HomeListBean
import com.telteto.vgame.bean.MoreLiveBean
import com.telteto.vgame.bean.PlayPlayBean
import com.telteto.vgame.data.UrlConfig

class PlayPlayLiveFragment : MvpFragment<LayoutPlayPlayLiveBinding>() {
    var playData: PlayPlayBean.DataPlayPlay? = null
    var position: Int = 0
    var playerView: PlayerView? = null
    var player: ExoPlayer? = null
    /**
     * Index handed to the slide screen as "position". It is set only when a response entry matches
     * userId, so a later answer without a match keeps the old value.
     */
    var currentIndex: Int = 0
    /**
     * These six fields hold the arguments of the last loadMoreLives call. Only userId is read
     * again, to find the matching entry in onSuccess.
     */
    private var urlApiLive = ""
    var roomId = ""
    private var publicFlv = ""
    private var userLogo = ""
    private var roomType = ""
    private var playUrl = ""
    private var userId = ""
    /**
     * Streams sent to the slide screen, built up in onSuccess and cleared only in onPause.
     */
    private val moreList: ArrayList<MoreLiveBean.DataBean> = ArrayList()


    override fun initData() {
        // playData stays null when the bean is absent. requireArguments on the next line throws
        // when the fragment has no arguments at all, so instances should come from newInstance.
        playData = arguments?.getParcelable<PlayPlayBean.DataPlayPlay>("playlivebean")
        position = requireArguments().getInt("position")

        playerView = binding.videoView
        // สร้าง DefaultHttpDataSourceFactory พร้อม Headers
        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
            .setDefaultRequestProperties(AppUtils.getRequestHeaders())
        // สร้าง ExoPlayer
        player = ExoPlayer.Builder(requireActivity())
            .setMediaSourceFactory(DefaultMediaSourceFactory(httpDataSourceFactory))
            .setLoadControl(AppUtils.buildLoadControl())
            .build()
        if (player != null) {
            playerView!!.player = player
            playerView!!.useController = false
            // The preview image covers the video until the player first reaches STATE_READY, and
            // is then hidden.
            player!!.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_READY) {
                        binding.imgPreview.visibility = View.GONE
                    }
                }
            })
            // A live_type of "1" plays public_rtmp and repeats it. Any other value, null included,
            // plays public_flv once.
            if (playData?.live_type == "1") {
                playUrl = playData?.public_rtmp?.toString() ?: ""
                player!!.setRepeatMode(Player.REPEAT_MODE_ALL)
            } else {
                playUrl = playData?.public_flv?.toString() ?: ""
            }

            // With an empty URL no media item is set, so the preview stays visible. Otherwise each
            // backslash becomes a forward slash and outer whitespace is trimmed.
            if (playUrl != "") {
                val item: MediaItem = MediaItem.fromUri(
                    playUrl.replace("\\", "/").trim()
                )
                // prepare only buffers the stream. Playback starts in onResume.
                player!!.setMediaItem(item)
                player!!.prepare()
            }
        }

        activity?.let {
            Glide.with(it)
                .load(R.mipmap.ic_wave_live)
                .into(binding.gifWaveLive)
        }
        activity?.let {
            Glide.with(it)
                .load(playData?.user_logo)
                .into(binding.icon)
        }
        // Opens the profile of the stream's user, passed as "uid".
        binding.icon.setOnClickListener {
            val intent: Intent? = activity?.let { it1 ->
                Intent(
                    it1,
                    ProfileDetailActivity::class.java
                )
            }

            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent?.putExtra("uid", playData?.user_id)

            startActivity(intent!!)
        }


        if (playData != null) {
            Logger.log("PlayPlayLiveViewHolder  " + position +" "+playData?.isPlayOnPosition)
            binding.tvNameLive.text=playData?.user_name
            Logger.log("TopicName " + playData?.user_name)
            binding.tvCaptionLive.setLinkTextColor(Color.BLUE)
            // Only an empty topic_live falls back to user_describe, so a null topic also takes
            // this branch.
            if (playData?.topic_live != "") {
                binding.tvCaptionLive.text=playData?.topic_live

                UiTextUtils.setExpandableText(
                    binding.tvCaptionLive,
                    playData?.topic_live?.trim(),
                    3)
            } else {
                binding.tvCaptionLive.text=playData?.user_describe
                UiTextUtils.setExpandableText(
                    binding.tvCaptionLive,
                    playData?.user_describe?.trim(),
                    3)
            }
            Logger.log("Topic " + playData?.topic_live)

            // Null fields are passed as empty strings, so loadMoreLives always gets non-null
            // arguments.
            binding.videoView.setOnClickListener {
                Logger.log("test Click video live")
                loadMoreLives(playData?.url_api_live?:"",playData?.room_type?:"",playData?.user_logo?:"",playData?.room_id?:"",playData?.user_id?:"",playData?.public_flv?:"")

            }
        }

    }
    fun loadMoreLives(urlApiLive2: String,roomType2:String,userLogo2:String,roomId2:String,userId:String,publicFlv2:String) {
        this.urlApiLive = urlApiLive2
        this.roomType = roomType2
        this.userLogo = userLogo2
        this.roomId = roomId2
        this.userId = userId
        this.publicFlv = publicFlv2
        // Asks for page "0" of the lives of live_user_id. The presenter answers through onSuccess
        // under the same path, parsed as HomeListBean.
        val data = ParamsBuilder.getBaseParams()!!
        data["page"] = "0"
        data["live_user_id"] = userId
        mPresenter.loadNetData("/index/livelist_more_data", data, HomeListBean::class.java)
    }

    override fun getViewBinding(): LayoutPlayPlayLiveBinding {
        return LayoutPlayPlayLiveBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
        // Clearing here means the next tap after a resume builds the list from the current stream
        // again.
        moreList.clear()
        Logger.log("PlayPlayListFragment onPause $position")
    }

    override fun onResume() {
        super.onResume()
        // The player resumes only on MainActivity tab 0 with the play-play sub-tab selected.
        // Elsewhere it stays paused after onPause.
        if (MainActivity.currentTabIndex == 0 && HomeNewFragment.selectedTab == HomeNewFragment.Companion.playPlayIndex){
            player?.play()
        }

        Logger.log("PlayPlayListFragment onResume $position")
    }

    override fun onStart() {
        super.onStart()
        Logger.log("PlayPlayListFragment onStart $position")


    }

    override fun onStop() {
        super.onStop()
        Logger.log("PlayPlayListFragment onStop $position")


    }

    override fun startLoad() {
    }
    override fun <B> onSuccess(url: String?, data: B) {
        Logger.log("test onSuccess playplaylive "+url)
        // Stripping UrlConfig.apiUrl leaves the request path, so apiUrl +
        // "/index/livelist_more_data" matches the first branch.
        val flag =url?.replace(UrlConfig.apiUrl,"")
        if (flag == "/index/livelist_more_data") {
            val liveListBean = data as HomeListBean
            val newIntent = Intent(requireActivity(), LiveStreamPlaySlideActivity::class.java)
            // The current stream goes first, so moreList[0] is always this page's stream and
            // supplies the single-stream extras below.
            val currentLive = MoreLiveBean.DataBean()
            currentLive.idx = playData?.user_id
            currentLive.room_id = playData?.room_id
            currentLive.smallpic = playData?.user_logo
            currentLive.nickname =playData?.user_name
            currentLive.room_type = playData?.room_type
            currentLive.user_logo = playData?.user_logo
            currentLive.type_lock = playData?.type_lock
            currentLive.url_api_live = playData?.url_api_live
            moreList.add(currentLive)
            if (liveListBean.data.isNotEmpty()) {
                val length: Int = liveListBean.data.size
                // Response entries follow in order. For example, 4 entries give a list of 5, and a
                // match at data[2] sets currentIndex to 3, its index in moreList.
                for (i in 0 until length) {
                    // currentIndex is the position of the matching user in moreList, one past its
                    // index in the response data. If no entry matches, it keeps its previous value,
                    // which starts at 0.
                    if (liveListBean.data[i].user_id==userId){
                        currentIndex = i + 1
                    }
                    val moreLive = MoreLiveBean.DataBean()
                    moreLive.idx = liveListBean.data[i].user_id
                    moreLive.room_id = liveListBean.data[i].room_id
                    moreLive.smallpic = liveListBean.data[i].user_logo
                    moreLive.nickname =liveListBean.data[i].user_name
                    moreLive.room_type = liveListBean.data[i].room_type
                    moreLive.user_logo = liveListBean.data[i].user_logo
                    moreLive.type_lock = liveListBean.data[i].type_lock
                    moreLive.url_api_live = liveListBean.data[i].url_api_live
                    moreList.add(moreLive)
                }
            }

            newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            newIntent.putExtra("url_api_live", moreList[0].url_api_live)
            newIntent.putExtra("room_id", moreList[0].room_id)
            newIntent.putExtra("rtmp", moreList[0].rtmp)
            newIntent.putExtra("smallpic", moreList[0].smallpic)
            newIntent.putExtra("room_type", moreList[0].room_type)
            newIntent.putExtra("user_id", moreList[0].idx)
            newIntent.putExtra("more", moreList)
            newIntent.putExtra("from", "playplaylist")
            newIntent.putExtra("position", currentIndex)
            startActivity(newIntent)
        }else if (flag == "/live/reconnect_join_room") {
            // Any ret other than "9999" leaves the player unchanged. getString and getJSONObject
            // throw JSONException when a key is missing.
            val responseJson = JSONObject(data.toString())
            val ret_reconnect = responseJson.getString("ret")
            if (ret_reconnect == "9999") {
                val dataObject = responseJson.getJSONObject("data")
                val link_rtmp_reconnect = dataObject.getString("public_rtmp")
                Logger.log("link_rtmp wait_reconnect : $link_rtmp_reconnect")
                if (player != null) {
                    // Stopping first drops the old stream before the new link is set. Playback
                    // then starts right away, whichever tab is showing.
                    player?.stop()
                    val item: MediaItem = MediaItem.fromUri(
                        link_rtmp_reconnect.replace("\\", "/").trim()
                    )
                    player?.setMediaItem(item)
                    player?.prepare()
                    player?.play()

                }
            }
        }
    }

    companion object {
        /**
         * These keys are the ones initData reads back.
         */
        fun newInstance(data: PlayPlayBean.DataPlayPlay, position: Int): PlayPlayLiveFragment {
            val args = Bundle()
            val fragment = PlayPlayLiveFragment()
            args.putParcelable("playlivebean",data)
            args.putInt("position",position)
            fragment.arguments = args
            return fragment
        }


    }

}
