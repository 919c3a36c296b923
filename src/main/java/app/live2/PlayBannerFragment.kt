/*
 * Fills one full-page banner item by reading a banner and its position from the arguments and
 * streaming the first entry's img URL as a silent, control-less video through ExoPlayer. The
 * video's preview image is hidden once playback is ready, and a link button is labelled and
 * coloured according to web_open_type. The fragment's lifecycle drives the player: it is prepared
 * in initData, started in onResume only when both the main tab and the home tab are on this feed,
 * paused in onPause, and released in onDestroy. Tapping the button goes through onBannerClick into
 * BannerClickHandler. A game action comes back to playGame, whose /Game/play_game response opens
 * OpenGameActivity with the returned game URL.
 */
package app.live2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.binding.PlayPlayBannerBinding
import androidx.core.content.res.ResourcesCompat
import com.telteto.vgame.R
import com.telteto.vgame.activity.MainActivity
import com.telteto.vgame.activity.OpenGameActivity
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.BannerDetailBean
import com.telteto.vgame.bean.GameCenterBean
import com.telteto.vgame.bean.PlayPlayBean.DataPlayPlay
import com.telteto.vgame.bean.PlayPlayBean.DataPlayPlay.DataData
import com.telteto.vgame.dialog.LoginDialog
import app.log.Logger
import app.util.AppUtils
import app.util.BannerClickHandler
import app.util.ParamsBuilder
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.common.MediaItem

class PlayBannerFragment : MvpFragment<PlayPlayBannerBinding>(){
    /**
     * Set only from the "playbannerbean" argument, and it stays null if that argument is missing.
     */
    private var banner: DataPlayPlay? = null
    private var position: Int = 0
    private var playerView: PlayerView? = null
    /**
     * Created in initData and released in onDestroy, so it only exists between those two calls.
     */
    private var player: ExoPlayer? = null
    override fun initData() {

        banner = arguments?.getParcelable("playbannerbean")
        // requireArguments throws if no Bundle was set, so instances must come from newInstance.
        position = requireArguments().getInt("position")


        // Every HTTP request the player makes for the video carries the headers from
        // AppUtils.getRequestHeaders.
        val httpFactory = DefaultHttpDataSource.Factory()
            .setDefaultRequestProperties(AppUtils.getRequestHeaders())

        playerView = binding.videoView

        player = ExoPlayer.Builder(requireActivity())
            .setMediaSourceFactory(DefaultMediaSourceFactory(httpFactory))
            .setLoadControl(AppUtils.buildLoadControl())
            .build()
        player?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // state 3: ready to play, the preview image is no longer needed
                if (playbackState == 3) {
                    binding.imgPreview.visibility = View.GONE
                }
            }
        })
        playerView?.player = player
        playerView?.useController = false
        // Backslashes are turned into forward slashes and whitespace is trimmed, so for example "
        // a\b.mp4 " becomes "a/b.mp4". The media source is built from only the first entry of
        // banner.data.
        val media = MediaItem.fromUri(
            banner?.data?.get(0)?.img.toString().replace("\\", "/").trim()
        )
        player?.setMediaItem(media)
        // prepare only buffers the video, and playback starts from onResume.
        player?.prepare()
        Logger.log("PlayPlayListFragment "+position + " "+banner+ " ")
        binding.tvNameBanner.text = banner?.data?.get(0)?.name
        val bannerData = banner?.data?.get(0)
        // Type "1" shows the button only when link is not the empty string. Type "2" shows it
        // without checking link, and every other type hides it.
        if (bannerData?.web_open_type=="1" && bannerData.link!=""){
            binding.tvBannerLink.visibility = View.VISIBLE
            binding.tvBannerLink.text = getString(R.string.text_watch_event)
            binding.tvBannerLink.background = ResourcesCompat.getDrawable(resources,R.drawable.bg_pink,null)

        }else if(bannerData?.web_open_type=="2" ){
            binding.tvBannerLink.visibility = View.VISIBLE
            binding.tvBannerLink.text = getString(R.string.text_play_game_banner)
            binding.tvBannerLink.background = ResourcesCompat.getDrawable(resources,R.drawable.bg_organge,null)
        }else{
           binding.tvBannerLink.visibility = View.GONE
        }
        Logger.log("bannerData= "+bannerData?.web_open_type)
        // bannerData may be null here, in which case onBannerClick returns without doing anything.
        binding.tvBannerLink.setOnClickListener {
            onBannerClick(bannerData, this,it)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        Logger.log("PlayPlayListFragment onDestroy "+position)

    }

    override fun onPause() {
        super.onPause()
        player?.pause()
        Logger.log("PlayPlayBannerFragment onPause "+position)

    }

    override fun onResume() {
        super.onResume()
        // When the user is on another main tab or on another home tab, the player stays prepared
        // but paused until a later onResume finds both indexes matching.
        if (MainActivity.currentTabIndex == 0) {
            if (HomeNewFragment.selectedTab == HomeNewFragment.playPlayIndex){
                player?.play()
            }
        }

        Logger.log("PlayPlayBannerFragment onResume "+position)

    }


    override fun onStart() {
        super.onStart()

        Logger.log("PlayPlayBannerFragment onStart "+position)
    }

    override fun onStop() {
        super.onStop()

        Logger.log("PlayPlayBannerFragment onStop "+position)
    }

    override fun startLoad() {}
    override fun getViewBinding(): PlayPlayBannerBinding {
        return PlayPlayBannerBinding.inflate(layoutInflater)
    }

    override fun <B> onSuccess(s: String?, o: B) {
        // Only the play-game response is handled, and responses for any other URL are ignored.
        if (s == "/Game/play_game") {
            Logger.log("Url.game_play + /Game/play_game")
            val dataGameBean = o as GameCenterBean.DataGameBean
            val url_game = dataGameBean.data.url_game
            val open_screen = dataGameBean.data.open_screen
            val intent =
                android.content.Intent(activity, OpenGameActivity::class.java)
            // FLAG_ACTIVITY_CLEAR_TOP makes Android clear any activities above an existing
            // OpenGameActivity in the task instead of stacking another copy on top.
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("link", url_game)
            intent.putExtra("open_screen", open_screen)
            startActivity(intent)
        }
    }

    /**
     * Only a logged-in user triggers the request, with game_type fixed at "3". Anyone else sees
     * LoginDialog and no request is sent.
     */
    fun playGame(game_id: String) {
        if (isLogin()) {
            val paramsOnGameClick = ParamsBuilder.getBaseParams()
            Logger.log("paramsOnGameClick " + paramsOnGameClick)
            paramsOnGameClick["game_id"] = game_id
            paramsOnGameClick["game_type"] = "3"

            mPresenter.loadNetData(
                "/Game/play_game",
                paramsOnGameClick,
                GameCenterBean.DataGameBean::class.java, false
            )

        } else {
            LoginDialog(requireActivity()).show()
        }
    }

    companion object {
        fun newInstance(banner: DataPlayPlay,position: Int): PlayBannerFragment {
            val data = Bundle()
            val fragment = PlayBannerFragment()
            data.putParcelable("playbannerbean", banner)
            data.putInt("position",position)
            fragment.setArguments(data)
            return fragment

        }

        /**
         * Dispatches using only the banner's own fields, passing null where launchBannerGame
         * passes the detail's inner() value.
         */
        fun launchGame(
            context: Context,
            banner: DataData,
            actionListener: BannerClickHandler.OnWebActionListener
        ) = BannerClickHandler.dispatchBannerClick(
            context,
            banner.web_open_type,
            banner.game_id,
            banner.link,
            banner.name, null, actionListener, null
        )

        /**
         * Takes web_open_type, game_id, link, inner() and open_type from the fetched detail, but
         * keeps the display name from the banner.
         */
        fun launchBannerGame(
            context: Context,
            banner: DataData,
            actionListener: BannerClickHandler.OnWebActionListener,
            it: BannerDetailBean.Data
        ) = BannerClickHandler.dispatchBannerClick(
            context,
            it.web_open_type,
            it.game_id,
            it.link,
            banner.name,
            it.inner(),
            actionListener,
            null,
            openType = it.open_type
        )

        fun onBannerClick(
            banner: DataData?,
            fragment: PlayBannerFragment,
            it: View
        ) {
            if (banner == null) return
            // A detached fragment has no context, so the click is dropped.
            val context = fragment.context ?: return
            // Game actions chosen by the handler are routed back into this fragment's playGame.
            val onGameClick = BannerClickHandler.OnWebActionListener { gameId -> onGameClick(fragment, gameId) }
            // requestBanner is given the banner id, "1" and two callbacks. The trailing callback's
            // implicit parameter is a BannerDetailBean.Data that shadows the View parameter, and
            // it supplies the dispatch fields.
            BannerClickHandler.requestBanner(banner.id,"1",
                { launchGame(context, banner, onGameClick) })
            { launchBannerGame(context, banner, onGameClick, it) }
        }

        fun onGameClick(fragment: PlayBannerFragment, item: String) {
            Logger.log("onGameClick=> Game $item")
            fragment.playGame(item)
        }
    }
}
