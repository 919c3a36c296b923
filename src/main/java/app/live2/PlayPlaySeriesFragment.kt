/*
 * Runs one episode page. initData fills the labels from the parcelled episode and shows the buy
 * overlay when isLocked holds. onResume builds an ExoPlayer only for unlocked episodes, and
 * onPause and onDestroy release it. When the player reports ready, a ProgressTask is posted once
 * on the main-thread handler, and stopPlayer removes it before releasing. Purchases go through
 * buyEpisode, either by a tap or by the auto-buy countdown, and the buy_clip response unlocks the
 * episode and starts playback. Subtitle text is fetched off the main thread and handed back
 * through the same handler.
 */
package app.live2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import app.auth.Md5Hasher
import app.binding.PlayPlaySeriesBinding
import app.log.Logger
import app.util.AppUtils
import app.util.ParamsBuilder
import app.util.SubtitleUtils
import com.bumptech.glide.Glide
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.SeriesEpDataBean.DataDetail
import com.telteto.vgame.bean.SeriesEpDataBean.DataSeriesEp
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.MenuDialog
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One episode page of a series in PlayPlayMainActivity / PlayPlaySeriesMainActivity: plays the
 * episode, sells it when it is locked, shows subtitles and reports watched time. The host pages
 * through episodes and learns about purchases and playback end through SeriesCallback.
 */
class PlayPlaySeriesFragment : MvpFragment<PlayPlaySeriesBinding>() {

    /**
     * Implemented by the host screen. This fragment calls onPlaybackFinished when playback ends,
     * onEpisodeSelected after a purchase, setScreenLocked on the lock toggle, isAutoBuyChecked
     * before arming the buy timer, and onGoEpisode from the episode button.
     */
    interface SeriesCallback {
        fun onPlaybackFinished()
        fun onEpisodeSelected(position: Int)
        fun setScreenLocked(isScreenLocked: Boolean)
        fun isAutoBuyFirst(): Boolean
        fun getDataDetail(): DataDetail?
        fun isAutoBuyChecked(): Boolean
        fun onGoEpisode()
        fun onAutoBuyChecked(isChecked: Boolean)
        fun onWatchedAds(position: Int)
    }

    var episode: DataSeriesEp? = null
    var player: ExoPlayer? = null
    /**
     * Reset to 0 each time startPlayer builds a new player.
     */
    var lastPosition = 0L
    /**
     * Public reads, but it is written only through setLastSeekIndex, which widens the Int to Long.
     */
    var lastSeekIndex = 0L
        private set
    /**
     * Both hold "yyyy-MM-dd HH:mm:ss" stamps. startPlayer sets them equal, and saveWatchedTime
     * moves them forward.
     */
    var startTimeLog = ""
    var endTimeLog = ""
    /**
     * MD5 of user id + vid + start stamp, made once per player. It is empty if the hasher returns
     * null.
     */
    var watchKey = ""
    val defaultCount = 5L
    var currentSubtitle: SubtitleUtils? = null
    /**
     * Each of these getters is evaluated on every read, so it reflects the fragment's current
     * attachment rather than a cached value.
     */
    val cachedContext: Context? get() = context
    val hostActivity: Activity? get() = activity
    val basePresenter: BasePresenter get() = mPresenter

    private var callback: SeriesCallback? = null
    private var position = 0
    private var from = ""
    /**
     * -1 means subtitles off. getOrNull(-1) yields null, so onSubtitleLoadRequest treats it like
     * any out-of-range index.
     */
    private var subtitleIndex = -1
    private var screenLocked = false
    /**
     * Bound to the main looper, so posted progress work and subtitle results run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Non-null exactly while a task is posted. This keeps repeated STATE_READY events from posting
     * a second one.
     */
    private var progressTask: ProgressTask? = null
    private var buyTimer: CountDownTimer? = null

    fun setCallback(callback: SeriesCallback) {
        this.callback = callback
    }

    fun setLastSeekIndex(index: Int) {
        lastSeekIndex = index.toLong()
    }

    fun setSubtitleIndex(index: Int) {
        subtitleIndex = index
    }

    /**
     * Uses GONE, so hidden control bars take no layout space. The tap toggle in initEvent checks
     * only controlLayout to decide which way to switch.
     */
    fun setControlsVisible(visible: Boolean) {
        val v = if (visible) View.VISIBLE else View.GONE
        binding.controlLayout.visibility = v
        binding.controlLayout2.visibility = v
    }

    /**
     * Locked means the episode is for sale (is_buy "1") and not yet unlocked. For example, is_buy
     * "1" with is_unlock 0 is locked, and the buy_clip response sets is_unlock to 1, which unlocks
     * it. With is_buy "0" it is never locked.
     */
    private fun isLocked() = episode?.is_buy == "1" && episode?.is_unlock != 1

    override fun getViewBinding(): PlayPlaySeriesBinding = PlayPlaySeriesBinding.inflate(layoutInflater)

    override fun initData() {
        val args = requireArguments()
        episode = args.getParcelable("ep")
        position = args.getInt("position")
        from = args.getString("from") ?: ""
        // position and from are read before this return, but with no episode every label keeps its
        // layout default.
        val ep = episode ?: return
        binding.detailsName.text = args.getString("title")
        binding.detailsName2.text = ep.video_title
        binding.vidText.text = ep.vid
        binding.likeText.text = ep.cnt_like_show
        binding.viewerText.text = ep.cnt_view_num_show
        binding.allEpText.text = args.getInt("cnt_ep").toString()
        binding.priceText.text = ep.use_coins
        // The more menu, which holds only the delete entry, is offered only to the episode's
        // owner.
        binding.moreButtonImage.visibility = if (ep.user_uid_owner == UserPreferences.getUserId()) View.VISIBLE else View.GONE
        binding.subLangLayout.visibility = if (ep.video_sub.isNullOrEmpty()) View.GONE else View.VISIBLE
        Glide.with(this).load(ep.path_cover_img_mobile).into(binding.previewImage)
        binding.buyClipLayout.visibility = if (isLocked()) View.VISIBLE else View.GONE
    }

    override fun initEvent() {
        binding.videoSeekBar.setOnSeekBarChangeListener(SeriesSeekListener(this))
        binding.goEpLayout.setOnClickListener { callback?.onGoEpisode() }
        binding.buyText.setOnClickListener { buyEpisode() }
        binding.backImage.setOnClickListener { requireActivity().finish() }
        // Does nothing while no player exists, for example on a locked episode.
        binding.playStopImage.setOnClickListener { player?.let { if (it.isPlaying) it.pause() else it.play() } }
        binding.mainFrame.setOnClickListener { setControlsVisible(binding.controlLayout.visibility != View.VISIBLE) }
        binding.lockScreenFooterImage.setOnClickListener {
            screenLocked = !screenLocked
            binding.lockScreenLayout.visibility = if (screenLocked) View.VISIBLE else View.GONE
            callback?.setScreenLocked(screenLocked)
        }
        binding.subLangLayout.setOnClickListener {
            // "Off" sits at menu index 0, so each subtitle's menu position is one past its index
            // in video_sub. A missing country name shows as an empty entry.
            val names = listOf("Off") + (episode?.video_sub?.map { it.country_name ?: "" } ?: emptyList())
            val dialog = MenuDialog(requireActivity(), names)
            dialog.setInputListener(OptionSelectListener(this))
            dialog.show()
        }
        binding.moreButtonImage.setOnClickListener {
            // A single-entry menu, so index 0 is the delete option. A remove_video response
            // finishes the activity in onSuccess.
            val dialog = MenuDialog(requireActivity(), listOf(getString(com.telteto.vgame.R.string.text_delete)))
            dialog.setInputListener(DeleteOptionListener(0, dialog, this))
            dialog.show()
        }
    }

    override fun startLoad() {}

    override fun onResume() {
        super.onResume()
        // Locked episodes stay on the buy overlay. They start playing from onSuccess once bought.
        if (!isLocked()) startPlayer()
    }

    override fun onPause() {
        super.onPause()
        // Releases the player rather than pausing it. The next onResume builds a new one from the
        // start of the item, with a new watch key.
        stopPlayer()
    }

    override fun onDestroy() {
        // The timer is cancelled first so that a pending onFinish cannot send a purchase after the
        // page is gone.
        buyTimer?.cancel()
        stopPlayer()
        super.onDestroy()
    }

    private fun startPlayer() {
        val ep = episode ?: return
        // Returns early if a player already exists, so a second call cannot create a second
        // player.
        if (player != null) return
        // Locale.US keeps the digits ASCII regardless of device language.
        startTimeLog = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        endTimeLog = startTimeLog
        watchKey = Md5Hasher.md5(UserPreferences.getUserId() + ep.vid + startTimeLog) ?: ""
        lastPosition = 0L
        // The request headers go on every HTTP fetch this player makes.
        val dataSource = DefaultHttpDataSource.Factory().setDefaultRequestProperties(AppUtils.getRequestHeaders())
        val p = ExoPlayer.Builder(requireActivity())
            .setMediaSourceFactory(DefaultMediaSourceFactory(dataSource))
            .setLoadControl(AppUtils.buildLoadControl())
            .build()
        player = p
        binding.videoView.player = p
        // Built-in controls are off because the page uses its own control layouts and seek bar.
        binding.videoView.useController = false
        p.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    Player.STATE_READY -> {
                        binding.previewImage.visibility = View.GONE
                        // The seek bar uses milliseconds, and its max is refreshed each time the
                        // player becomes ready.
                        binding.videoSeekBar.max = p.duration.toInt()
                        if (progressTask == null) {
                            progressTask = ProgressTask(this@PlayPlaySeriesFragment, handler).also { handler.post(it) }
                        }
                    }
                    // The host decides what happens at the end, for example moving to the next
                    // episode.
                    Player.STATE_ENDED -> callback?.onPlaybackFinished()
                }
            }
        })
        // Backslashes become slashes and whitespace is trimmed. A null URL becomes an empty one.
        p.setMediaItem(MediaItem.fromUri((ep.video_mobile ?: "").replace("\\", "/").trim()))
        p.prepare()
        p.play()
    }

    private fun stopPlayer() {
        // The task is removed before release so that it never runs against a released player.
        // Nulling player lets startPlayer build afresh.
        progressTask?.let { handler.removeCallbacks(it) }
        progressTask = null
        player?.release()
        player = null
    }

    /** Reports one stretch of watching; ProgressTask calls it as the position moves on. */
    fun saveWatchedTime(vid: String, start: String, end: String, seconds: String, key: String, lastSeconds: String, lastMillis: String) {
        // endTimeLog is stamped with the current time, but the request sends the start and end
        // arguments as passed. lastMillis is only logged.
        endTimeLog = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        val params = ParamsBuilder.getBaseParams()
        params["ref_account"] = UserPreferences.getCpRefAcc()
        params["vid"] = vid
        params["start_time_log"] = start
        params["end_time_log"] = end
        params["watch_time_seconds"] = seconds
        params["watch_key_log"] = key
        params["watch_last_time"] = lastSeconds
        params["watch_type"] = "series"
        Logger.debug("pps save watched $vid $lastMillis")
        mPresenter.loadNetData(UrlConfig.clientVersion + "/PlayPlay/save_watched_time", params, BaseBean::class.java, false)
        // Each call moves the start forward. For example, if startTimeLog is 10:00:00 and a call
        // lands at 10:00:30, startTimeLog becomes 10:00:30 for the next stretch.
        startTimeLog = endTimeLog
    }

    /** Loads the subtitle chosen with setSubtitleIndex; -1 turns them off. */
    fun onSubtitleLoadRequest() {
        // An index of -1, or any index past the list, clears the subtitle and skips the fetch.
        val sub = episode?.video_sub?.getOrNull(subtitleIndex)
        if (sub == null) {
            currentSubtitle = null
            return
        }
        binding.subTitleText.visibility = View.VISIBLE
        // OkHttp calls back on its own thread. Each result is posted to the main thread and kept
        // only if the selection still equals the one requested. For example, if a user picks 0
        // then 1 and 0's reply arrives late, it is dropped.
        val requested = subtitleIndex
        OkHttpClient().newCall(Request.Builder().url(sub.url_filename_sub ?: "").build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Logger.debug("pps subtitle failed $e")
                handler.post { if (subtitleIndex == requested) currentSubtitle = null }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read on the callback thread, and a null body becomes empty text.
                val text = response.body?.string() ?: ""
                handler.post { if (subtitleIndex == requested) currentSubtitle = SubtitleUtils().apply { initText(text) } }
            }
        })
    }

    /** Restarts the wait before an automatic purchase of this locked episode (auto-buy ticked). */
    fun resetBuyTimer() {
        // Any running countdown is cancelled first, so only one can be pending at a time.
        buyTimer?.cancel()
        buyTimer = null
        // The countdown is armed only for a locked episode with auto-buy ticked on the host.
        if (!isLocked() || callback?.isAutoBuyChecked() != true) return
        buyTimer = object : CountDownTimer(3000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds rounded up. For example, 2,400 ms left shows 3, and 900 ms
                // left shows 1.
                binding.centerLockText.text = (millisUntilFinished / 1000 + 1).toString()
            }

            override fun onFinish() {
                buyEpisode()
            }
        }.start()
    }

    private fun buyEpisode() {
        val ep = episode ?: return
        val params = ParamsBuilder.getBaseParams()
        params["ref_account"] = UserPreferences.getCpRefAcc()
        // A missing price is sent as "0". The seller is the episode owner's idx.
        params["amount"] = ep.use_coins ?: "0"
        params["seller_id"] = ep.useridx_owner ?: ""
        params["vid"] = ep.vid ?: ""
        mPresenter.loadNetData(UrlConfig.clientVersion + "/PlayPlay/buy_clip", params, BaseBean::class.java, false)
    }

    override fun <B> onSuccess(url: String, data: B) {
        when {
            // Responses are matched by path suffix, so the version prefix in front does not
            // matter. Setting is_unlock first makes isLocked false before the player starts.
            url.endsWith("/PlayPlay/buy_clip") -> {
                episode?.is_unlock = 1
                binding.buyClipLayout.visibility = View.GONE
                callback?.onEpisodeSelected(position)
                startPlayer()
            }
            url.endsWith("/PlayPlay/remove_video") -> requireActivity().finish()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(ep: DataSeriesEp, cntEp: Int, linkUrl: String, title: String, position: Int, from: String, epState: String): PlayPlaySeriesFragment {
            // These bundle keys must match the ones initData reads.
            val fragment = PlayPlaySeriesFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("ep", ep)
                putInt("cnt_ep", cntEp)
                putString("link_url", linkUrl)
                putString("title", title)
                putInt("position", position)
                putString("from", from)
                putString("ep_state", epState)
            }
            return fragment
        }
    }
}
