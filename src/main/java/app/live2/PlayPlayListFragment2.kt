/*
 * Shows one video clip as a page of a vertical feed, with an overlay for the owner's info and for
 * like, follow, tip, share, gift, purchase and pinned-product actions. initData reads the clip
 * from the arguments, creates the ExoPlayer through initPlayer and binds every view and click
 * handler. onPause releases the player and clears the progress runnable. onResume builds a new
 * player, then starts playback only when the clip is playable and its screen is active. Requests
 * go out through mPresenter.loadNetData with a path string, and onSuccess and onFailed route each
 * reply by comparing reqCode with those same strings.
 */
package app.live2

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.auth.AppConfig
import app.auth.Md5Hasher
import app.binding.PlayListBinding
import app.log.Logger
import app.motion.GestureClickListener
import app.settings.PreferenceStore
import app.util.AppState
import app.util.AppUtils
import app.util.ExternalLinkOpener
import app.util.ParamsBuilder
import app.util.ProductLauncher
import app.util.RoomTags
import app.util.ShopIconStyler
import app.util.UserDisplayUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.telteto.vgame.R
import com.telteto.vgame.activity.MainActivity
import com.telteto.vgame.activity.OpenGameActivity
import com.telteto.vgame.activity.PlayPlayFullActivity
import com.telteto.vgame.activity.ProfileDetailActivity
import com.telteto.vgame.base.BaseCall
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.GameCenterBean
import com.telteto.vgame.bean.GiftLiveBean
import com.telteto.vgame.bean.GiftPlay
import com.telteto.vgame.bean.PlayPlayBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.GiftLiveDialogFragment2
import com.telteto.vgame.dialog.LoginDialog
import com.telteto.vgame.dialog.MenuDialog
import com.telteto.vgame.dialog.PriceConfirmDialog
import com.telteto.vgame.dialog.ShareDialog
import com.telteto.vgame.dialog.WebBannerDialog
import com.telteto.vgame.inapp.InAppSDK
import jp.wasabeef.glide.transformations.BlurTransformation
import org.greenrobot.eventbus.EventBus
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.Timer
import kotlin.math.roundToInt

class PlayPlayListFragment2 : MvpFragment<PlayListBinding>() {

    lateinit var mContext: Context

    /**
     * Clip data read from the arguments in initData; nearly every read goes through ?., so a
     * missing bean leaves the views on their fallback branches instead of crashing.
     */
    var playListBean: PlayPlayBean.DataPlayPlay? = null
        private set
    /**
     * Public read-only access to the inherited mPresenter for code outside this class.
     */
    val basePresenter: BasePresenter get() = mPresenter
    var playerView: PlayerView? = null
        private set
    /**
     * Replaced by each initPlayer call, and released and set to null in onPause, so it is null
     * between a pause and the next resume; uses stay null-safe for that reason.
     */
    var player: ExoPlayer? = null
        private set
    /**
     * Main-looper handler created in initData; progressRunnable is posted on it and removed from
     * it on pause.
     */
    var handler: Handler? = null
        private set
    /**
     * Created only while null, in the first STATE_READY of a player; onPause clears it, so the
     * next player gets a new ProgressTimerTask built from that player's time string and hash.
     */
    var progressRunnable: Runnable? = null
    /**
     * TextView passed to saveWatchedTime; the save_watched_time success branch writes the clip's
     * view count into it.
     */
    private var viewCountView: TextView? = null
    /**
     * Cancelled when the user pauses by tapping, and cancelled and cleared in onPause.
     */
    var countDownTimer: CountDownTimer? = null
        private set

    private var itemPosition = 0

    /**
     * likeImage, likeCountView and likeState are captured by requestLike and read by toggleLikeUi;
     * followUser also overwrites likeImage with the follow icon it is given.
     */
    private var likeImage: ImageView? = null
    private var likeCountView: TextView? = null
    private var likeState = ""

    /**
     * Most recent gift dialog; its onTopUp callback dismisses it if it is still added before
     * opening the top-up screen.
     */
    private var giftDialog: GiftLiveDialogFragment2? = null
    var listener: PlayPlayListener? = null
        private set

    /**
     * Page index from the arguments, passed to listener callbacks and request helpers and written
     * to logs.
     */
    var position = 0
        private set
    private var sessionIndex = 0
    /**
     * Source tag from the arguments. It decides whether the top bar shows, whether onResume may
     * auto-play outside the home feed tab, which room tag the gift dialog gets, whether
     * watch_type=1 is sent, and how openProfile navigates.
     */
    private var fromWhere = ""
    private var buyFrame: CardView? = null
    /**
     * True after a single tap paused playback. While set, it blocks auto-play in onResume and
     * stops a tap on a locked clip from reopening the buy overlay; onPause resets it.
     */
    var userPaused = false
    /**
     * Set to true each time this class starts playback after a purchase or tap, and reset in
     * onPause.
     */
    var autoPlayed = false
    var tapIndex = 0
    /**
     * Raw screen coordinates of the latest touch on the player, recorded by the touch listener and
     * used to place the double-tap heart.
     */
    var touchRawX = 0
    var touchRawY = 0
    /**
     * Reset to 0 on buffering, after a successful watch-time save and in onPause.
     */
    var playPosition = 0
    private var urlToPlay = ""

    companion object {
        /**
         * Stores the clip, its page index and its source tag under the keys "playlistbean",
         * "position" and "from", which initData reads back; the bean is stored with putParcelable.
         */
        fun newInstance(
            data: PlayPlayBean.DataPlayPlay,
            position: Int,
            from: String
        ): PlayPlayListFragment2 {
            val args = Bundle()
            val fragment = PlayPlayListFragment2()
            args.putParcelable("playlistbean", data)
            args.putInt("position", position)
            args.putString("from", from)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Callbacks to the host. onPlayStateChanged fires on a follow tap with the user_id and page.
     * onUnlockChanged(true, vid) fires after a successful purchase. onBackPressed fires from the
     * back key or a tap on the top bar.
     */
    interface PlayPlayListener {
        fun onPlayStateChanged(uid: String, position: Int)
        fun onUnlockChanged(unlocked: Boolean, vid: String)
        fun onBackPressed()
    }

    fun setPlayPlayListener(listener: PlayPlayListener) {
        this.listener = listener
    }

    /**
     * Decodes a Base64 caption as UTF-8 text; if decoding throws, the input is returned unchanged,
     * so a caption that is not valid Base64 is shown as it is.
     */
    private fun decodeBase64(input: String): String {
        return try {
            val decodedBytes = Base64.decode(input, Base64.DEFAULT)
            String(decodedBytes, Charsets.UTF_8)
        } catch (e: Exception) {
            input
        }
    }

    /**
     * Acts on the open type returned for a pinned product. "1" or blank opens the link in a
     * WebBannerDialog. "2" asks the server to start the game, which needs a login, and onSuccess
     * then opens OpenGameActivity. "3" hands the link to ExternalLinkOpener. Empty links and a
     * game id that is empty or "0" are logged and dropped. It returns early when the fragment is
     * detached, because requireActivity would throw.
     */
    private fun handlePinProductOpen(openType: String, gameId: String, link: String, name: String?) {
        if (context == null || !isAdded) return

        // Trimmed first, so a value such as " 2 " still matches its branch.
        when (openType.trim()) {
            "1", "" -> {
                if (link.isBlank()) {
                    Logger.d("PlayPlayListFragment pin product open_type=1 but link empty")
                    return
                }
                WebBannerDialog(requireActivity(), name ?: "", link.trim(), "", "").show()
            }
            "2" -> {
                val cleanGameId = gameId.trim()
                if (cleanGameId.isEmpty() || cleanGameId == "0") {
                    Logger.d("PlayPlayListFragment pin product open_type=2 but game_id empty")
                    return
                }
                if (!isLogin) {
                    LoginDialog(requireActivity()).show()
                    return
                }
                // The path has no clientVersion prefix, and the play_game branch in onSuccess
                // matches it the same way.
                val params = ParamsBuilder.baseParams()
                params.put("game_id", cleanGameId)
                params.put("game_type", "3")
                mPresenter.loadNetData("/Game/play_game", params, GameCenterBean.DataGameBean::class.java, false)
            }
            "3" -> {
                val url = link.trim()
                if (url.isEmpty()) {
                    Logger.d("PlayPlayListFragment pin product open_type=3 but link empty")
                    return
                }
                ExternalLinkOpener.openLink(requireActivity(), url)
            }
            else -> Logger.d("PlayPlayListFragment pin product open_type ไม่รองรับ = $openType")
        }
    }

    /**
     * Sends one watch record: start and end timestamps, seconds watched, the watch key and the
     * last position in seconds. watch_type=1 is added only when the page was opened from share
     * chat. A success refreshes the view label in onSuccess, and onFailed drops any failure of
     * this path.
     */
    fun reportWatchTime(
        vid: String, startTimeLog: String, endTimeLog: String,
        watchTimeSeconds: String, watchKeyLog: String, lastTimeWatch: String
    ) {
        Logger.d("test HomeListPlayPlayFragment startLoad")
        val params = ParamsBuilder.baseParams()
        params.put("ref_account", UserPreferences.getCpRefAcc())
        params.put("vid", vid)
        params.put("start_time_log", startTimeLog)
        params.put("end_time_log", endTimeLog)
        params.put("watch_time_seconds", watchTimeSeconds)
        params.put("watch_key_log", watchKeyLog)
        params.put("watch_last_time", lastTimeWatch)
        if (fromWhere == "fromShareChat") params.put("watch_type", "1")
        mPresenter.loadNetData(
            UrlConfig.clientVersion + "/PlayPlay/save_watched_time",
            params, PlayPlayBean::class.java, false
        )
    }

    /**
     * Routes each reply by its request path. Paths built with UrlConfig.clientVersion are compared
     * with the same prefix, while setFollow and play_game are sent and matched without it. A reply
     * with no matching branch, such as is_like_video, has no effect here.
     */
    override fun <B> onSuccess(reqCode: String?, obj: B) {
        Logger.d("onSuccess + $reqCode " + UrlConfig.clientVersion + "/Userinfo/setFollow")
        when {
            reqCode == UrlConfig.clientVersion + "/PlayPlay/buy_clip" -> {
                // Marks the clip unlocked in the shared bean, so onResume and the tap handler
                // treat it as playable from now on.
                playListBean?.is_unlock = "1"
                // Starts playback only when a player exists and is idle; after onPause the player
                // is null, and onResume starts it instead.
                if (player != null && !player!!.isPlaying) {
                    player?.prepare()
                    player?.play()
                    autoPlayed = true
                }
                listener?.onUnlockChanged(true, playListBean?.vid ?: "")
                binding.frameBuy.visibility = View.GONE
                binding.imgLockTrend.visibility = View.GONE
                binding.linearProgressVideo.visibility = View.VISIBLE
                // frameBuy was just hidden, so like becomes clickable and enabled; the like
                // control follows the overlay's visibility.
                binding.frameLike.isClickable = binding.frameBuy.visibility != View.VISIBLE
                binding.frameLike.isEnabled = if (binding.frameBuy.visibility != View.VISIBLE) true else false
            }
            reqCode == UrlConfig.clientVersion + "/PlayPlay/save_watched_time" -> {
                // Shows the clip's stored cnt_view_num; the reply object is not read. toInt throws
                // NumberFormatException on a non-numeric value.
                val viewCount = playListBean?.cnt_view_num?.toInt() ?: 0
                viewCountView?.text = UserDisplayUtils.formatCount(viewCount.toLong())
                playPosition = 0
            }
            reqCode == "/Game/play_game" -> {
                Logger.d("Url.game_play + /Game/play_game")
                // The cast relies on the reply type that handlePinProductOpen requested for this
                // path.
                val gameResult = obj as GameCenterBean.DataGameBean
                val gameUrl = gameResult.data.url_game
                val useFull = gameResult.data.open_screen
                val intent = Intent(activity, OpenGameActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("link", gameUrl)
                intent.putExtra("open_screen", useFull)
                startActivity(intent)
            }
            reqCode == UrlConfig.clientVersion + "/PlayPlay/remove_video" -> {
                toastShow(getString(R.string.text_successful))
                // Result code 999 goes to the activity that started this one for a result, and
                // then this activity closes.
                activity?.setResult(999)
                activity?.finish()
            }
            reqCode == "/Userinfo/setFollow" -> {
                toastShow(getString(R.string.text_follow))
                Logger.d("Url.concern + /Userinfo/setFollow")
                binding.imgFollow.visibility = View.GONE
            }
            // Shows the tip frame, raises the tip label by one and plays the tip effect once. The
            // count is read back from the label with toInt, which throws if the label is not a
            // plain integer.
            reqCode == UrlConfig.clientVersion + "/PlayPlay/tip_coupon" -> {
                binding.frameTip.visibility = View.VISIBLE
                binding.frameTip.background = ResourcesCompat.getDrawable(resources, R.color.black65, null)
                val tipCount = binding.tvTipCount.text.toString().toInt() + 1
                binding.tvTipCount.text = tipCount.toString()
                Glide.with(binding.giftTest)
                    .load(R.mipmap.effect_tip_trend)
                    .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(CenterCrop()))
                    .listener(object : com.bumptech.glide.request.RequestListener<Drawable> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false
                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            if (resource is WebpDrawable) {
                                // Loop count 1 plays the WebP animation a single time;
                                // CoverImageTarget is registered for its animation callbacks.
                                resource.setLoopCount(1)
                                resource.registerAnimationCallback(CoverImageTarget(this@PlayPlayListFragment2))
                            }
                            // Returning false lets Glide still place the drawable into giftTest.
                            return false
                        }
                    }).into(binding.giftTest)
            }
        }
    }

    /**
     * Only buy_clip and tip_coupon failures reach the user, as a long toast with the server
     * message; save_watched_time and all other failures are ignored.
     */
    override fun <B> onFailed(reqCode: String?, msg: String?, obj: B) {
        if (reqCode != UrlConfig.clientVersion + "/PlayPlay/save_watched_time") {
            if (reqCode == UrlConfig.clientVersion + "/PlayPlay/buy_clip") {
                Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show()
            } else if (reqCode == UrlConfig.clientVersion + "/PlayPlay/tip_coupon") {
                Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Empty: loading happens in initData and through user actions.
     */
    override fun startLoad() {}

    override fun onStart() {
        super.onStart()
        Logger.d("PlayPlayListFragment onStart $position")
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        Logger.d("PlayPlayListFragment onStop $position")
    }

    /**
     * Rebuilds the player if onPause released it, applies screenshot blocking again, refreshes the
     * buy overlay, and then resumes playback only when every playback condition below holds.
     */
    override fun onResume() {
        super.onResume()
        hideFollowIfFollowed()

        // After onPause the player is null while playerView is kept, so a new player is attached
        // to the same view here.
        if (player == null && playerView != null) {
            initPlayer()
        }

        // Screenshots are blocked unless the clip's settings or ownership allow them
        if (playListBean?.is_buy == "1") {
            // Example: a paid clip with permission "0" seen by someone other than its owner sets
            // FLAG_SECURE, while its owner does not get it. For a free clip only permission "1"
            // clears the flag, and any other value sets it.
            if (AppPreferences.getCpPermissionSs() == "0") {
                if (playListBean?.useridx_owner != UserPreferences.getUserId()) {
                    activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                } else {
                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                }
            } else {
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        } else {
            if (AppPreferences.getCpPermissionSs() == "1") {
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            } else {
                activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }

        // Repeats initData's overlay decision with the current is_unlock, so a clip unlocked by a
        // purchase stays open on resume. This path sets only the button text and leaves
        // linearProgressVideo unchanged.
        if (playListBean?.is_buy == "1") {
            if (playListBean?.is_unlock == "0") {
                if (playListBean?.useridx_owner != UserPreferences.getUserId()) {
                    binding?.frameBuy?.visibility = View.VISIBLE
                    binding?.tvBuy?.text = getString(R.string.text_unlock_clip)
                } else {
                    binding?.frameBuy?.visibility = View.GONE
                    binding?.imgLockTrend?.visibility = View.GONE
                }
            } else {
                binding?.frameBuy?.visibility = View.GONE
                binding?.imgLockTrend?.visibility = View.GONE
            }
        } else {
            binding?.frameBuy?.visibility = View.GONE
            binding?.imgLockTrend?.visibility = View.GONE
        }

        Logger.d("HomeListPlayPlayFragment PlayPlayListFragment dkViewPlayer start " + playListBean?.is_buy + " \n " + playListBean?.is_unlock + " \n " + playListBean?.useridx_owner + " \n " + (binding?.frameBuy?.visibility == View.GONE) + " \n " + fromWhere + " \n " + (binding?.imgPlayStop?.visibility == View.GONE))

        // Auto-play needs a playable clip (free, unlocked, or owned), a hidden buy overlay, no
        // user pause, either the home tab on the play feed index or one of the listed source
        // screens, and a hidden stop icon. Example: another user's locked paid clip on the home
        // feed keeps its overlay, so it does not play.
        if (playListBean?.is_buy == "0" || (playListBean?.is_buy == "1" && playListBean?.is_unlock == "1") || playListBean?.useridx_owner == UserPreferences.getUserId()) {
            if ((binding?.frameBuy?.visibility == View.GONE) && !userPaused) {
                if (((MainActivity.currentTabIndex == 0 && HomeNewFragment.selectedTab == HomeNewFragment.playPlayIndex))
                    || (fromWhere == "fromProfile" || fromWhere == "fromMyPlayPlay" || fromWhere == "fromAllPlayPlay" || fromWhere == "fromStory" || fromWhere == "fromShareChat")) {
                    if (binding?.imgPlayStop?.visibility == View.GONE) {
                        player?.prepare()
                        player?.play()
                    }
                }
            }
        }
        Logger.d("HomeListPlayPlayFragment PlayPlayListFragment onResume $position ")
    }

    /**
     * Releases the player instead of pausing it, so the next resume starts a fresh player from the
     * beginning. The progress runnable and timer are cleared with it, so none of them keeps
     * working against the released player.
     */
    override fun onPause() {
        super.onPause()
        player?.release()
        player = null

        countDownTimer?.cancel()
        countDownTimer = null

        progressRunnable?.let { handler?.removeCallbacks(it) }
        progressRunnable = null

        autoPlayed = false
        userPaused = false
        playPosition = 0
        urlToPlay = ""
        Logger.d("HomeListPlayPlayFragment PlayPlayListFragment onPause $sessionIndex ${AppState.isAppForeground}}")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases any player still held; after a normal onPause it is already null.
        player?.release()
        Logger.d("PlayPlayListFragment onDestroy $position")
    }

    override fun getViewBinding(): PlayListBinding {
        return PlayListBinding.inflate(layoutInflater)
    }

    /**
     * Reads the arguments, registers back handling and creates the player, then binds every
     * overlay view and click handler from the clip data. onResume later depends on the player and
     * on the frameBuy visibility set here.
     */
    override fun initData() {
        mContext = requireContext()

        // May be null if the argument is missing; the views below then fall to their else
        // branches.
        playListBean = arguments?.getParcelable("playlistbean")
        position = requireArguments().getInt("position")
        fromWhere = requireArguments().getString("from", "")
        Logger.d("fromWhere $fromWhere ")

        // Registered with this fragment as lifecycle owner, so the callback is only enabled while
        // the fragment is at least started, and it is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Logger.d("PlayPlayListFragment handleOnBackPressed positionPlay ${position} ")
                listener?.onBackPressed()
            }
        })
        val url = "${playListBean?.video_mobile}"
        Logger.d("PlayPlayListFragment dkplayer url ${url.replace("\\", "/").trim()} ")

        playerView = binding.videoView
        // Bound to the main looper, so the progress runnable runs on the UI thread where it can
        // update views.
        handler = Handler(requireActivity().mainLooper)

        // Only creates the player and sets its media item; prepare and play come later, from
        // onResume or from a purchase.
        initPlayer()

        Logger.d("PlayPlayListFragment trim ${url.replace("\\", "/").trim()}")
        Logger.d("PlayPlayListFragment ${playListBean?.video_mobile}")

        val durationSeconds = playListBean?.video_duration?.toDouble()?.toInt() ?: 0
        val formattedLength = AppConfig.formatVideoDuration(durationSeconds.toLong())
        binding.tvSeekTimeAll.text = formattedLength.toString()

        Logger.d("PlayPlayListFragment $position $playListBean ")
        // The listed sources show the top bar, and the More button, which holds the delete option,
        // appears only for the clip's owner.
        if (fromWhere == "mainplayplay" || fromWhere == "fromProfile" || fromWhere == "fromMyPlayPlay" || fromWhere == "fromStory" || fromWhere == "fromAllPlayPlay" || fromWhere == "fromShareChat") {
            binding.frameTop.visibility = View.VISIBLE
            if (playListBean?.useridx_owner == UserPreferences.getUserId()) {
                binding.ivBtnMore.visibility = View.VISIBLE
            }
        } else {
            binding.frameTop.visibility = View.GONE
        }
        Logger.d("armCheck playListDataBean?.is_show_call ${ playListBean?.is_show_call }")
        // An owner id of "" hides the avatar and the id, call and gift controls. INVISIBLE keeps
        // their layout space.
        if (playListBean?.useridx_owner == "") {
            binding.imgInfo.visibility = View.GONE
            binding.tvUserid.visibility = View.INVISIBLE
            binding.imgVideoCall.visibility = View.INVISIBLE
            binding.imgGift.visibility = View.INVISIBLE
        } else {
            binding.imgInfo.visibility = View.VISIBLE
            binding.tvUserid.visibility = View.VISIBLE
            // The call button shows only on another user's clip when the system call hint is not
            // 2, is_user_call_receive is not "2" and is_show_call is not "0"; every other case
            // makes it invisible.
            if (playListBean?.useridx_owner != UserPreferences.getUserId() && AppPreferences.getSystemCallHint() != 2) {
                if (playListBean?.is_user_call_receive != "2") {
                    if (playListBean?.is_show_call != "0") {
                        binding.imgVideoCall.visibility = View.VISIBLE
                    } else {
                        binding.imgVideoCall.visibility = View.INVISIBLE
                    }
                } else {
                    binding.imgVideoCall.visibility = View.INVISIBLE
                }
            } else {
                binding.imgVideoCall.visibility = View.INVISIBLE
            }
            binding.imgGift.visibility = View.VISIBLE
        }

        Logger.d("PlayPlayListFragment isFollow ${playListBean?.isFollow}")
        // The follow button shows only when isFollow is "0" and user_id is neither "" nor the
        // current user. A null user_id passes the first check and, differing from the current id,
        // also shows the button.
        if (playListBean?.isFollow == "0") {
            if (playListBean?.user_id != "") {
                if (playListBean?.user_id != UserPreferences.getUserId()) {
                    binding.imgFollow.visibility = View.VISIBLE
                } else {
                    binding.imgFollow.visibility = View.GONE
                }
            } else {
                binding.imgFollow.visibility = View.GONE
            }
        } else {
            binding.imgFollow.visibility = View.GONE
        }

        // toString turns a null state into "null", which does not equal "0" and selects the pink,
        // liked icon.
        if (playListBean?.video_like_state.toString() == "0") {
            binding.imgLike.setImageResource(R.mipmap.ic_playplay_like_white)
        } else {
            binding.imgLike.setImageResource(R.mipmap.ic_playplay_like_pink)
        }

        // The buy overlay shows only for a paid clip that is still locked and owned by someone
        // else, and then the progress bar is hidden until purchase. Every other case hides the
        // overlay and lock icon and shows progress.
        if (playListBean?.is_buy == "1") {
            if (playListBean?.is_unlock == "0") {
                if (playListBean?.useridx_owner != UserPreferences.getUserId()) {
                    binding.frameBuy.visibility = View.VISIBLE
                    binding.linearProgressVideo.visibility = View.GONE
                    binding.tvBuy.text = getString(R.string.text_unlock_clip)
                } else {
                    binding.frameBuy.visibility = View.GONE
                    binding.imgLockTrend.visibility = View.GONE
                    binding.linearProgressVideo.visibility = View.VISIBLE
                }
            } else {
                binding.frameBuy.visibility = View.GONE
                binding.imgLockTrend.visibility = View.GONE
                binding.linearProgressVideo.visibility = View.VISIBLE
            }
        } else {
            binding.frameBuy.visibility = View.GONE
            binding.imgLockTrend.visibility = View.GONE
            binding.linearProgressVideo.visibility = View.VISIBLE
        }

        // Expiry text appears only while the buy overlay is visible, and only the part before the
        // first space is shown: for "A B" the label reads the expire text plus "A".
        if (playListBean?.video_expaire != "") {
            if (binding.frameBuy.visibility == View.VISIBLE) {
                binding.tvExpireSell.visibility = View.VISIBLE

                val dateParts = playListBean?.video_expaire?.split(" ")
                if (dateParts != null) {
                    if (dateParts.size >= 1) {
                        binding.tvExpireSell.text = getString(R.string.text_expire) + " " + dateParts[0]
                    }
                } else {
                    binding.tvExpireSell.text = getString(R.string.text_expire) + " " + playListBean?.video_expaire
                }
            }
        } else {
            binding.tvExpireSell.visibility = View.GONE
        }

        // The owner unlocks locally at once, with no request. Anyone else sends buy_clip, and the
        // matching onSuccess branch makes the same view changes and notifies the listener.
        binding.btnBuyClip.setOnClickListener {
            if (UserPreferences.getUserId() == playListBean?.useridx_owner) {
                binding.frameBuy.visibility = View.GONE
                binding.imgLockTrend.visibility = View.GONE
                if (player != null && !player!!.isPlaying) {
                    player?.play()
                    autoPlayed = true
                }
                binding.linearProgressVideo.visibility = View.VISIBLE
                playListBean?.is_unlock = "1"
                binding.frameLike.setClickable(binding.frameBuy.visibility != View.VISIBLE)
                binding.frameLike.setEnabled(if (binding.frameBuy.visibility == View.VISIBLE) false else true)
            } else {
                requestBuyClip(
                    playListBean?.vid ?: "",
                    playListBean?.use_coins ?: "",
                    playListBean?.useridx_owner ?: "",
                    binding.frameBuy,
                    position
                )
            }
        }

        // Closing the overlay leaves the lock icon as the only sign of the locked state; a later
        // tap on the stopped player reopens the overlay.
        binding.btnClose.setOnClickListener {
            binding.frameBuy.visibility = View.GONE
            binding.imgLockTrend.visibility = View.VISIBLE
        }

        binding.imgGift.setOnClickListener {
            Logger.d("testclickgift $position")
            showGiftDialog(UserPreferences.getUserId(), playListBean?.user_id ?: "", playListBean?.user_name ?: "")
        }

        // Paid clips get a blurred cover (radius 30, sampling 3). Returning true from
        // onResourceReady means the listener sets the drawable itself and Glide skips its own
        // target update.
        if (playListBean?.is_buy == "1") {
            Glide.with(binding.imgPreview)
                .load(playListBean?.path_cover_img_mobile)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(30, 3)))
                .addListener(object : com.bumptech.glide.request.RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        binding.imgPreview.setImageDrawable(resource)
                        return true
                    }
                }).into(binding.imgPreview)
        } else {
            Glide.with(binding.imgPreview)
                .load(playListBean?.path_cover_img_mobile)
                .centerCrop()
                .placeholder(R.color.black)
                .addListener(object : com.bumptech.glide.request.RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        val w = resource.intrinsicWidth
                        val h = resource.intrinsicHeight
                        Logger.d("check preview wid  $w")
                        Logger.d("check preview hig $h")
                        binding.imgPreview.setImageDrawable(resource)
                        return true
                    }
                }).into(binding.imgPreview)
        }

        val resellStatusMissing = playListBean?.is_resell_status == null
        Logger.d("PlayPlayListFragment Check isresellstatus $resellStatusMissing -> ${playListBean?.is_resell_status}")
        val statusMissing = playListBean?.is_status == null
        Logger.d("PlayPlayListFragment Check is_status $statusMissing -> ${playListBean?.is_status}")

        // The share row shows when is_resell_status is "0", null or "" and is_status is "1", "2",
        // null or ""; any other value of either hides it.
        if ((playListBean?.is_resell_status == "0" || playListBean?.is_resell_status == null || playListBean?.is_resell_status == "")) {
            if (playListBean?.is_status == "1" || playListBean?.is_status == "2" || (playListBean?.is_status == null || playListBean?.is_status == "")) {
                binding.linearShare.visibility = View.VISIBLE
            } else {
                binding.linearShare.visibility = View.GONE
            }
        } else {
            binding.linearShare.visibility = View.GONE
        }

        // Opens the clip full screen in landscape with the same normalised URL. For paid clips
        // save_screen is true only when screenshot permission is "0" and user_id is not the
        // current user; free clips send no save_screen extra.
        binding.tvHorizon.setOnClickListener {
            if (binding.tvHorizon.visibility == View.VISIBLE) {
                Logger.d("test dkViewPlayer setOnClickListener ${playListBean?.vdo_mobile}")
                val intent = Intent(activity, PlayPlayFullActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("url", "${playListBean?.video_mobile}".replace("\\", "/").trim())
                intent.putExtra("screen", "land")
                if (playListBean?.is_buy == "1") {
                    val isOwner = if (AppPreferences.getCpPermissionSs() == "0") {
                        playListBean?.user_id != UserPreferences.getUserId()
                    } else false
                    intent.putExtra("save_screen", isOwner)
                }
                startActivity(intent)
            }
        }

        // Returns false so the event still reaches the click listener; only the raw screen
        // position is recorded.
        playerView?.setOnTouchListener { v, event ->
            Logger.d("test frameMain.setOnTouchListener ${event?.x?.toInt()} ${event?.y?.toInt()}")
            touchRawX = event?.rawX?.toInt() ?: 0
            touchRawY = event?.rawY?.toInt() ?: 0
            false
        }

        playerView?.setOnClickListener(object : GestureClickListener() {
            override fun onDoubleClick(v: View) {
                // Double tap acts only on a free or unlocked clip. It sends a like only when the
                // state is 0, but the heart animation plays on every double tap.
                if (playListBean?.is_buy == "0" || (playListBean?.is_buy == "1" && playListBean?.is_unlock == "1")) {
                    if (playListBean != null && playListBean!!.video_like_state == 0) {
                        requestLike(
                            "1",
                            playListBean?.vid ?: "",
                            position,
                            binding.imgLike,
                            binding.tvLike
                        )
                    }

                    val locations = IntArray(2)
                    binding.heartImage.getLocationInWindow(locations)
                    // Tilts the heart 13 degrees one way or the other, chosen at random.
                    val rotation = if (Random().nextInt(10) % 2 == 0) 13f else -13f

                    val heartView = ImageView(requireActivity())
                    heartView.setImageResource(R.mipmap.ic_playplay_like_pink)
                    heartView.elevation = 500f
                    heartView.rotation = rotation
                    val heartParams = FrameLayout.LayoutParams(dpToPx(80), dpToPx(80))
                    // Raw screen coordinates are used as margins inside frameHeart, shifted up and
                    // left by a sixth of the reference heart's size.
                    heartParams.setMargins(
                        touchRawX - binding.heartImage.width / 6,
                        touchRawY - binding.heartImage.height / 6,
                        0, 0
                    )
                    heartView.layoutParams = heartParams
                    binding.frameHeart.addView(heartView)

                    // Runs in two stages: a 100 ms scale step, then after a 200 ms delay a 400 ms
                    // fade to alpha 0.4 while the heart moves up by 200 px. ShowOnStartListener
                    // and HideOnEndListener are attached to the first and second stage.
                    heartView.animate()
                        .setDuration(100)
                        .scaleX(0f)
                        .scaleXBy(0.5f)
                        .scaleY(0f)
                        .scaleYBy(0.5f)
                        .setListener(ShowOnStartListener(heartView))
                        .withEndAction {
                            heartView.animate()
                                .setDuration(400)
                                .setStartDelay(200)
                                .alpha(0.4f)
                                .translationYBy(-200f)
                                .setListener(HideOnEndListener(heartView))
                        }
                        .start()

                    Logger.d("onDoubleClick getLocationInWindow ${binding.heartImage.width / 2} | ${binding.heartImage.height / 2} ")
                }
            }

            // A tap on another user's locked paid clip, while the player exists, is stopped and
            // was not paused by the user, reopens the buy overlay instead of playing. Any other
            // tap toggles playback: pausing shows the stop icon, removes the progress runnable and
            // cancels the countdown, and resuming posts the runnable again.
            override fun onSingleClick(v: View) {
                if (UserPreferences.getUserId() != playListBean?.useridx_owner) {
                    if (playListBean?.is_unlock == "0" && playListBean?.is_buy == "1") {
                        if (player != null && !player!!.isPlaying && !userPaused) {
                            Logger.d("dkViewPlayer click $ else if ")
                            binding.frameBuy.visibility = View.VISIBLE
                            return
                        }
                    }
                }
                Logger.d("dkViewPlayer click $ else else")
                if (player != null && player!!.isPlaying) {
                    binding.imgPlayStop.visibility = View.VISIBLE
                    player!!.pause()
                    progressRunnable?.let { handler?.removeCallbacks(it) }
                    countDownTimer?.cancel()
                    userPaused = true
                } else {
                    userPaused = false
                    player?.play()
                    // Removing it before posting leaves a single pending copy of the runnable on
                    // the handler.
                    progressRunnable?.let { handler?.removeCallbacks(it); handler?.post(it) }
                    autoPlayed = true
                    binding.imgPlayStop.visibility = View.GONE
                }
            }
        })

        binding.favFrame.setOnClickListener {
            Logger.d("testclickfav $position")
        }

        // Toggles from the stored state: state 0 sends like_state "1", and any other state, null
        // included, sends "0".
        binding.frameLike.setOnClickListener {
            Logger.d("testclicklike $position")
            val likeType = if ("${playListBean?.video_like_state}" == "0") "1" else "0"
            requestLike(likeType, playListBean?.vid ?: "", position, binding.imgLike, binding.tvLike)
        }

        // Sends the follow request and tells the host about it at once, without waiting for the
        // reply.
        binding.imgFollow.setOnClickListener {
            followUser(playListBean?.user_id ?: "", binding.imgFollow, position)
            listener?.onPlayStateChanged(playListBean?.user_id ?: "", position)
        }

        binding.imgVideoCall.setOnClickListener { openChat(playListBean?.user_id ?: "") }
        binding.imgInfo.setOnClickListener { openProfile(playListBean?.user_id ?: "") }
        binding.ivBtnMore.setOnClickListener { showMoreMenu() }

        // While the stored tip flag is false, a confirmation dialog with the tip_price amount
        // comes first and ConfirmCallback receives its commit; otherwise the tip is sent directly.
        binding.imgTip.setOnClickListener {
            Logger.d("test clicktip isSendTip ${AppPreferences.getCpIsTipPlayPlay()}")
            if (AppPreferences.getCpIsTipPlayPlay() == false) {
                // The elvis return ends the click if the fragment has no activity.
                val w1 = PriceConfirmDialog(activity ?: return@setOnClickListener)
                w1.show()
                w1.setBodyText(getString(R.string.text_send_tip_pp))
                w1.hideSalePrice()
                val coupons = playListBean?.tip_price?.toLong() ?: 0
                w1.setTitleText(getString(R.string.text_confirm_send_tip_pp, UserDisplayUtils.formatCount(coupons)))
                w1.commitListener = ConfirmCallback(this@PlayPlayListFragment2)
            } else {
                requestTipCoupon()
            }
        }

        binding.imgShare.setOnClickListener { showShareDialog() }

        binding.frameTop.setOnClickListener {
            listener?.onBackPressed()
        }

        Glide.with(binding.imgInfo)
            .load(playListBean?.user_logo)
            .circleCrop()
            .into(binding.imgInfo)

        Glide.with(binding.imgVipRankImage)
            .load(playListBean?.vip_rank_image)
            .circleCrop()
            .into(binding.imgVipRankImage)

        // The avatar is drawn at 90% scale when a VIP rank image is set, and at full size
        // otherwise.
        val scaleSize = if (!playListBean?.vip_rank_image.isNullOrBlank()) 0.9f else 1f
        binding.imgInfo.scaleX = scaleSize
        binding.imgInfo.scaleY = scaleSize

        // The tip row is hidden when tip_price is null or "" or tip_num is ""; a null tip_num
        // passes and shows 0.
        if (playListBean?.tip_price == null || playListBean?.tip_price == "" || playListBean?.tip_num == "") {
            binding.lyTip.visibility = View.GONE
        } else {
            binding.lyTip.visibility = View.VISIBLE
            Glide.with(binding.imgTip)
                .load(R.mipmap.ic_btn_tip_trend)
                .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(CenterCrop()))
                .into(binding.imgTip)
            binding.tvTipCount.text = UserDisplayUtils.formatCount(playListBean?.tip_num?.toLong() ?: 0)
            binding.tvTipPrice.text = UserDisplayUtils.formatCount(playListBean?.tip_price?.toLong() ?: 0)
        }

        val priceStr = playListBean?.use_coins?.let { AppConfig.formatDecimalString(it) }
        binding.tvPrice.text = "$priceStr " + getString(R.string.coupon)

        val likeCount = playListBean?.cnt_like?.toLong() ?: 0
        binding.tvLike.text = UserDisplayUtils.formatCount(likeCount)

        val viewCount = playListBean?.cnt_view_num?.toLong() ?: 0
        binding.tvViewer.text = UserDisplayUtils.formatCount(viewCount)

        val shareCount = playListBean?.cnt_share_to_chat?.toLong() ?: 0
        binding.tvShareViewer.text = UserDisplayUtils.formatCount(shareCount)

        // A cnt_buy that cannot be read as a number is logged and shown as 0.
        try {
            val buyCountVal = playListBean?.cnt_buy?.toLong() ?: 0
            binding.tvCntBuy.text = UserDisplayUtils.formatCount(buyCountVal)
        } catch (e: Exception) {
            Logger.d("convert string to long error=$e")
            binding.tvCntBuy.text = UserDisplayUtils.formatCount(0)
        }

        binding.detailsName.text = playListBean?.user_name
        binding.detailsName2.setLinkTextColor(-16776961)
        binding.detailsName2.text = decodeBase64(playListBean?.video_caption ?: "")
        binding.tvUserid.text = "CallPlay ID:" + playListBean?.useridx_owner
        binding.tvVid.text = "Vid :" + playListBean?.vid

        bindPinProduct()
        setWatermark(binding.imgIconApp)

        // Uses the whole-second part of video_duration, formatted mm:ss with minutes taken modulo
        // 60. Example: "3725.4" gives 3725 s and 62 min, shown as "02:05". A parse failure leaves
        // tvDuration unchanged.
        try {
            val parts = playListBean?.video_duration?.split(".")
            val totalSeconds = parts?.get(0)?.toInt() ?: 0
            val totalMinutes = totalSeconds / 60
            val minutes = totalMinutes % 60
            val seconds = totalSeconds % 60
            Logger.d("test duration $totalSeconds $totalMinutes $minutes")
            val secondsStr = if (seconds.toString().length < 2) "0$seconds" else seconds.toString()
            val minutesStr = if (minutes.toString().length < 2) "0$minutes" else minutes.toString()
            binding.tvDuration.text = getString(R.string.text_vdo_duration, "$minutesStr:$secondsStr")
        } catch (e: Exception) {
            Logger.d("PlaPlayException split $e")
        }

        // Like is usable only while the buy overlay is hidden, so a locked clip cannot be liked
        // from this control.
        binding.frameLike.setClickable(binding.frameBuy.visibility != View.VISIBLE)
        binding.frameLike.setEnabled(if (binding.frameBuy.visibility == View.VISIBLE) false else true)
    }

    /**
     * Creates a gift dialog for the sender, tagged with the trend room tag when fromWhere is "no"
     * and the play-play tag otherwise, with the clip's user as receiver, and shows it.
     */
    fun showGiftDialog(mySenderId: String, userReceiveId: String, userName: String) {
        val fragmentActivity = requireActivity()
        giftDialog = GiftLiveDialogFragment2.FACTORY.create(fragmentActivity, mySenderId)

        if (fromWhere == "no") {
            giftDialog?.setLiveStatus(RoomTags.trendTag)
        } else {
            giftDialog?.setLiveStatus(RoomTags.playPlayTag)
        }

        giftDialog?.setUserInfo(userReceiveId, userName)
        giftDialog?.setListener(object : GiftLiveDialogFragment2.GiftSendListener {
            override fun onGiftSelected(bean: GiftLiveBean.MoreGiftBean?) {}
            override fun onInsufficientBalance() {}
            override fun onGiftSendStart(senderBean: GiftLiveBean.MoreGiftBean?) {}

            // Dismisses the gift dialog if it is still added, saves the user id and uid through
            // common.AppUtils, then opens InAppSDK with type 1.
            override fun onTopUp() {
                if (giftDialog != null && giftDialog!!.isAdded) {
                    giftDialog?.dismiss()
                }
                activity?.let { mainActivity ->
                    common.AppUtils.saveUserId(mainActivity, UserPreferences.getUserId())
                    common.AppUtils.saveUserUid(mainActivity, UserPreferences.getUserUid())
                }
                val intent = Intent(activity, InAppSDK::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("type", 1)
                startActivity(intent)
            }

            // Only gifts with isCartoon "1" post a GiftPlay event carrying frameView and the
            // gift's englishName; TextUtils.equals tolerates a null bean field.
            override fun onGiftSent(senderBean: GiftLiveBean.MoreGiftBean?, amount: String, isSuccess: Boolean) {
                if (TextUtils.equals("1", senderBean?.isCartoon)) {
                    Logger.d("IsCartoon : 1 = " + senderBean?.englishName)
                    EventBus.getDefault().post(GiftPlay(binding.frameView, senderBean?.englishName))
                }
            }

            override fun onAutoSend(senderBean: GiftLiveBean.MoreGiftBean?, amount: String) {}
            override fun onDismiss() {}
        })
        giftDialog?.show(requireActivity().supportFragmentManager, "")
    }

    /**
     * Sends setFollow for the user; on success onSuccess hides binding.imgFollow directly rather
     * than the view passed in.
     */
    fun followUser(userId: String, imageView: ImageView, position: Int) {
        itemPosition = position
        likeImage = imageView
        val params = ParamsBuilder.userParams(userId)
        mPresenter.loadNetData("/Userinfo/setFollow", params, BaseBean::class.java, false)
    }

    /**
     * Runs on every resume. It only hides the button and never shows it again.
     */
    fun hideFollowIfFollowed() {
        if (playListBean?.isFollow == "1") {
            binding.imgFollow.visibility = View.GONE
        }
    }

    /**
     * A logged-in user opens the profile screen, except when this feed was opened from a profile;
     * then the activity finishes instead of opening another profile. Guests get the login dialog.
     */
    fun openProfile(userId: String) {
        if (isLogin) {
            if (fromWhere != "fromProfile") {
                val intent = Intent(activity, ProfileDetailActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("uid", userId)
                intent.putExtra("from", "trend")
                startActivity(intent)
            } else {
                Logger.d("test onclickprofile $activity")
                requireActivity().finish()
            }
        } else {
            LoginDialog(requireActivity()).show()
        }
    }

    /**
     * Calling yourself is refused with a toast; otherwise the user id, name and logo go to
     * BaseCall.callOut with a NoOpCallBack.
     */
    fun openChat(userId: String) {
        if (userId == UserPreferences.getUserId()) {
            toastShow(getString(R.string.text_what_are_you_thinking))
            return
        }
        val callOut = BaseCall(requireActivity(), userId, "", playListBean?.user_name, playListBean?.user_logo)
        callOut.callOut("", "", NoOpCallBack())
    }

    /**
     * Changes the icon and count through toggleLikeUi before the request is sent; onSuccess and
     * onFailed have no branch for is_like_video.
     */
    fun requestLike(stateLike: String, vid: String, position: Int, imageView: ImageView, likeTextView: TextView) {
        Logger.d("testonclickLike fragment")
        itemPosition = position
        likeImage = imageView
        likeState = stateLike
        likeCountView = likeTextView
        toggleLikeUi()

        val params = ParamsBuilder.baseParams()
        params.put("ref_account", UserPreferences.getCpRefAcc())
        params.put("like_state", stateLike)
        params.put("vid", vid)
        mPresenter.loadNetData(UrlConfig.clientVersion + "/PlayPlay/is_like_video", params, PlayPlayBean::class.java, false)
    }

    /**
     * Writes the new state into the bean, so the next frameLike tap toggles back, and moves the
     * label by one. The label is parsed with toInt: "12" becomes "13" on like and "11" on unlike.
     */
    fun toggleLikeUi() {
        if (likeImage != null) {
            if (likeState == "1") {
                playListBean?.video_like_state = 1
                likeImage?.setImageResource(R.mipmap.ic_playplay_like_pink)
                if (likeCountView != null) {
                    val newCount = likeCountView?.text.toString().toInt() + 1
                    likeCountView?.text = newCount.toString()
                }
            } else {
                playListBean?.video_like_state = 0
                likeImage?.setImageResource(R.mipmap.ic_playplay_like_white)
                if (likeCountView != null) {
                    val newCount = likeCountView?.text.toString().toInt() - 1
                    likeCountView?.text = newCount.toString()
                }
            }
        }
    }

    /**
     * The menu holds one item, Delete, at index 0, which equals lastIndex. Choosing it sends
     * remove_video, and on success the activity closes with result 999.
     */
    fun showMoreMenu() {
        val menuItems = ArrayList<String>()
        menuItems.add(getString(R.string.text_delete))
        val lastIndex = menuItems.size - 1

        val dialog = MenuDialog(mContext, menuItems)
        dialog.setInputListener(object : MenuDialog.MenuItemClickListener {
            override fun onMenuItemClick(selectedIndex: Int) {
                if (selectedIndex == lastIndex) {
                    dialog.dismiss()
                    val params = ParamsBuilder.baseParams()
                    params.put("vid", playListBean?.vid)
                    val url = UrlConfig.clientVersion + "/PlayPlay/remove_video"
                    mPresenter.loadNetData(url, params, BaseBean::class.java, false)
                }
            }
        })
        dialog.closeable = true
        dialog.show()
    }

    /**
     * Sends buy_clip with the clip's use_coins as the amount. The clip unlocks only in onSuccess,
     * and a failure shows the server message.
     */
    fun requestBuyClip(vid: String, amount: String, sellerId: String, cardView: CardView, position: Int) {
        itemPosition = position
        this.buyFrame = cardView

        val params = ParamsBuilder.baseParams()
        params.put("ref_account", UserPreferences.getCpRefAcc())
        params.put("amount", amount)
        params.put("seller_id", sellerId)
        params.put("vid", vid)
        mPresenter.loadNetData(UrlConfig.clientVersion + "/PlayPlay/buy_clip", params, BaseBean::class.java, false)
    }

    /**
     * Sends tip_price for the clip to its owner; on success onSuccess raises the tip count and
     * plays the effect, and on failure onFailed shows the message.
     */
    fun requestTipCoupon() {
        val params = ParamsBuilder.baseParams()
        params.put("vid", playListBean?.vid)
        params.put("tip_price", playListBean?.tip_price)
        params.put("receive_id", playListBean?.useridx_owner)
        params.put("ref_account", UserPreferences.getCpRefAcc())
        mPresenter.loadNetData(UrlConfig.clientVersion + "/PlayPlay/tip_coupon", params, BaseBean::class.java)
    }

    // Reports the current playback position of this clip to the server
    fun saveWatchedTime(vid: String, startTimeWatch: String, watchKeyLog: String, textView: TextView) {
        viewCountView = textView
        try {
            val endTime = DateFormat.getDateTimeInstance().format(Date())
            val store = activity?.let { PreferenceStore(it) }
            Logger.d("endTime $endTime")

            val language = store?.languageVgame?.lowercase(Locale.ROOT)
            val pattern = if (language == "th") "dd MMM yyyy hh:mm:ss" else "MMM dd, yyyy hh:mm:ss"
            val parsedDate = SimpleDateFormat(pattern).parse(endTime)
            // The end time sent to the server, local time in yyyy-MM-dd HH:mm:ss.
            val endTimeLog = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

            val currentMs = player?.currentPosition
            // currentMs!! throws when the player is null, as after onPause, and the catch only
            // logs it, so no report goes out in that case.
            val lastTimeWatch = (currentMs!! / 1000).toString()
            val durationMs = player?.duration
            val lastSeconds = lastTimeWatch.toInt()
            Logger.d("current finish $lastTimeWatch $durationMs $lastSeconds")
            Logger.d("current finish ${player?.currentPosition} ${player?.duration}")
            // Nothing is reported without a start time. watch_time_seconds is the clip's
            // time_countdown_save_watch, or "5" when that is null, not a measured duration.
            if (startTimeWatch != "") {
                val countdown = playListBean?.time_countdown_save_watch ?: "5"
                reportWatchTime(vid, startTimeWatch, endTimeLog, countdown.toString(), watchKeyLog, lastTimeWatch)
            }
        } catch (e: Exception) {
            Logger.d("PlayPlayListFragment saveWatchedTime error=$e")
        }
    }

    /**
     * Gives the share dialog the clip id, owner, cover and lock flags as arguments. A result of
     * "onSuccess" raises the share label by one, parsed with toInt.
     */
    fun showShareDialog() {
        val fragmentActivity = requireActivity()
        val shareDialog = ShareDialog(fragmentActivity)

        val bundle = Bundle()
        bundle.putString("vid", playListBean?.vid)
        bundle.putString("user_id", playListBean?.useridx_owner)
        bundle.putString("path_img", playListBean?.path_cover_img_mobile)
        bundle.putString("is_lock", playListBean?.is_buy)
        bundle.putString("is_unlock", playListBean?.is_unlock)
        bundle.putString("ui_sub_type", playListBean?.ui_sub_type)
        shareDialog.setArguments(bundle)

        shareDialog.show(requireActivity().supportFragmentManager, "")
        shareDialog.setMainListener(object : ShareDialog.ShareMainListener {
            override fun onShareResult(result: String?) {
                if (result == "onSuccess") {
                    val newCount = binding.tvShareViewer.text.toString().toInt() + 1
                    binding.tvShareViewer.text = newCount.toString()
                }
            }
        })
    }

    /**
     * Example: 80 dp at density 2.75 is 220 px after rounding.
     */
    fun dpToPx(dp: Int): Int {
        return (dp * requireActivity().resources.displayMetrics.density).roundToInt()
    }

    /**
     * Builds a new ExoPlayer with the app's request headers and load control, attaches it to
     * playerView without controls and sets the media item without preparing it. Clips longer than
     * 600 s play once and others loop. The STATE_READY listener switches the cover to the video,
     * sizes the seek bar and starts the ProgressTimerTask.
     */
    fun initPlayer() {
        var endTimeForSS = ""
        // The current time as "yyyy-MM-dd HH:mm:ss". The device's default date-time format is still
        // parsed with a pattern from the stored app language, not the device format. Parsing only
        // succeeds when the two match; otherwise endTimeForSS stays empty.
        try {
            val endTime = DateFormat.getDateTimeInstance().format(Date())
            val store = activity?.let { PreferenceStore(it) }
            Logger.d("endTime $endTime")

            val language = store?.languageVgame?.lowercase(Locale.ROOT)
            val pattern = if (language == "th") "dd MMM yyyy hh:mm:ss" else "MMM dd, yyyy hh:mm:ss"
            val parsedDate = SimpleDateFormat(pattern).parse(endTime)
            endTimeForSS = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        } catch (e: Exception) {
            endTimeForSS = ""
        }

        binding.imgPreview.elevation = 20f

        // String templates turn a null id into "null", so the hash input is always a non-null
        // string.
        val uid = playListBean?.user_id
        val videoId = playListBean?.vid
        val hashInput = uid + videoId + endTimeForSS
        val hash = Md5Hasher.md5(hashInput)

        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setDefaultRequestProperties(AppUtils.getRequestHeaders())

        // activity!! throws if the fragment is not attached to an activity when the player is
        // built.
        player = ExoPlayer.Builder(activity!!)
            .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
            .setLoadControl(AppUtils.buildLoadControl())
            .build()

        Logger.d("check play " + (playerView?.player == null))
        playerView?.player = player
        playerView?.setUseController(false)

        // Example: "600" loops, while "600.5" plays once. A missing duration counts as 1.0 and
        // loops.
        val durationVal = playListBean?.video_duration?.toDouble() ?: 1.0
        if (durationVal > 600) {
            player?.repeatMode = Player.REPEAT_MODE_OFF
        } else {
            player?.repeatMode = Player.REPEAT_MODE_ALL
        }

        player?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    Player.STATE_BUFFERING -> {
                        playPosition = 0
                    }
                    Player.STATE_READY -> {
                        val duration = player?.duration
                        val current = player?.currentPosition
                        player?.videoSize

                        val videoSize = player?.videoSize
                        Logger.d("videoSize : ${videoSize?.width} > ${videoSize?.height}")

                        // A wider-than-tall video shows the horizontal button and fits inside the
                        // view; a portrait video keeps the full height.
                        if ((videoSize?.width ?: 0) > (videoSize?.height ?: 0)) {
                            binding.tvHorizon.visibility = View.VISIBLE
                            binding.videoView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                        } else {
                            binding.tvHorizon.visibility = View.GONE
                            binding.videoView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                        }

                        // Once ready, the cover drops below the video and is cleared to black, and
                        // the video view is raised above it.
                        binding.imgPreview.elevation = 0f
                        binding.imgPreview.setImageResource(R.color.black)
                        playerView?.elevation = 10f

                        // The seek bar range is the duration in milliseconds.
                        binding.seekBarVideo.max = player?.duration?.toInt() ?: 0

                        try {
                            val shapeDrawable = ShapeDrawable(RectShape())
                            shapeDrawable.paint.color = ResourcesCompat.getColor(resources, R.color.white, null)
                            shapeDrawable.intrinsicHeight = 20
                            shapeDrawable.intrinsicWidth = 20
                            binding.seekBarVideo.thumb = null
                        } catch (e: Exception) {
                            Logger.d("test exception thumb $e")
                        }

                        // Only the first READY of a player posts the runnable; later READY events,
                        // such as after seeking or looping, keep the one already running.
                        if (progressRunnable == null) {
                            progressRunnable = ProgressTimerTask(this@PlayPlayListFragment2, endTimeForSS, hash)
                            handler?.post(progressRunnable!!)
                        }

                        // The seek listener is attached again on each READY event.
                        binding.seekBarVideo.setOnSeekBarChangeListener(SeekListener(this@PlayPlayListFragment2))
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {}
        })

        // Backslashes become forward slashes and spaces are trimmed before the URL is turned into
        // a media item.
        val mediaUrl = "${playListBean?.video_mobile}".replace("\\", "/").trim()
        val mediaItem = MediaItem.fromUri(mediaUrl)
        player?.setMediaItem(mediaItem)
    }

    /**
     * Shows the watermark icon at half opacity; the 60 dp layout params, anchored top-start, go to
     * WebpSizeListener together with the view.
     */
    fun setWatermark(watermarkView: ImageView) {
        val randomGenerator = Random()
        val sizePx = (resources.displayMetrics.density * 60).toInt()
        val frameParams = FrameLayout.LayoutParams(sizePx, sizePx)
        val timer = Timer()
        timer.cancel()
        frameParams.gravity = Gravity.START or Gravity.TOP

        watermarkView.visibility = View.VISIBLE
        watermarkView.alpha = 0.5f

        Glide.with(requireActivity())
            .asDrawable()
            .load(R.mipmap.ic_watermask_start)
            .error(R.color.transparent)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.color.transparent)
            .listener(WebpSizeListener(watermarkView, frameParams))
            .into(watermarkView)
    }

    /**
     * The pinned-product row is hidden when there is no product, its id is null or empty, or
     * AppPreferences.isReady is true. Otherwise its title and detail are bound, and detail is
     * hidden when empty.
     */
    fun bindPinProduct() {
        val product = playListBean?.data_pin_product
        if (product == null || product.id.isNullOrEmpty() || AppPreferences.isReady) {
            binding.llPinProduct.visibility = View.GONE
            return
        }
        val title = product.title?.trim().orEmpty()
        val detail = product.detail?.trim().orEmpty()
        binding.tvPinProductTitle.text = title
        binding.tvPinProductDetail.text = detail
        binding.tvPinProductDetail.visibility = if (detail.isNotEmpty()) View.VISIBLE else View.GONE

        val density = resources.displayMetrics.density
        // The maximum text width is 60% of the screen minus 54 dp, but never under 40 dp. Example:
        // 1080 px at density 3 gives 648 - 162 = 486 px.
        val finalMaxPx = ((resources.displayMetrics.widthPixels * 0.6f).toInt() - (54 * density).toInt())
            .coerceAtLeast((40 * density).toInt())
        binding.tvPinProductTitle.maxWidth = finalMaxPx
        binding.tvPinProductDetail.maxWidth = finalMaxPx

        // type_product is parsed as an int and defaults to 1 when it is missing or not numeric.
        val typeFlag = product.type_product?.trim()?.toIntOrNull() ?: 1
        ShopIconStyler.applyIconStyle(binding.imgPinProductIcon, typeFlag, true)

        binding.llPinProduct.visibility = View.VISIBLE
        binding.llPinProduct.setOnClickListener {
            Logger.d("PlayPlayListFragment pin product click id=${product.id}")
            // A click asks ProductLauncher how to open the product with source "2", and the answer
            // goes to handlePinProductOpen with the product title.
            ProductLauncher.requestProduct(product.id, "2", object : ProductLauncher.ProductListener {
                override fun onProduct(openType: String, gameId: String, link: String) {
                    handlePinProductOpen(openType, gameId, link, product.title)
                }
            })
        }
    }
}
