/*
 * Plays one chapter's video in an ExoPlayer built in onViewCreated, with fixed HTTP request
 * headers and short buffer times, under a custom overlay of back, play/pause and 10-second seek
 * buttons. A tap on the video fades the overlay in and schedules a main-looper task that hides it
 * after 5 seconds. The first entry of chapterInfo.data decides the video URL, whether a choice
 * list appears and how it is laid out, and whether playback repeats. Player events go to a
 * SubChoiceCallback that shares a BooleanRef with this fragment. onPause pauses and hides the
 * overlay, onResume plays, and onDestroy cancels the hide task and releases the player.
 */
package app.chapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.layouts.ChapterBinding
import app.dalnoren.choice.ChoiceAdapter
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.zensatec.dalnoren.R
import com.zensatec.dalnoren.model.LpChapterSubInfo
import kotlin.jvm.internal.Ref

class ChapterPlayerFragment(val chapterInfo: LpChapterSubInfo, val groupId :String, val choiceIndex: Int,
                        val chapName : String, val callback: ChapterCallback) :
    Fragment() {

    /**
     * Lets the fragment manager re-create the page. The chapter and callback can't be restored, so
     * such a page has no chapter and shows nothing.
     */
    constructor() : this(LpChapterSubInfo("", "", ArrayList()), "", 0, "", object : ChapterCallback {
        override fun onAction(position: Int) {}
        override fun onStateChange(keyState: String, preState: String) {}
    })

    /**
     * Inflated once from the fragment's own inflater, so every onCreateView returns the same root,
     * and onPause and onResume reach the same views.
     */
    val binding: ChapterBinding by lazy { ChapterBinding.inflate(layoutInflater) }
    var playerView: PlayerView? = null
    var player: ExoPlayer? = null
    var choiceAdapter: ChoiceAdapter? = null
    var extraInfo: InterstitialAd? = null
    /**
     * Mirrors the player's repeat mode as chosen in onViewCreated.
     */
    var repeatEnabled = false
    /**
     * Tracks whether the overlay is shown; both the tap handler and hideControls branch on it.
     */
    var controlsVisible = false
    /**
     * Both animations are shared objects of 300 ms, reused on every show and hide.
     */
    val fadeIn = AlphaAnimation(0f, 1f).apply { duration = 300 }
    val fadeOut = AlphaAnimation(1f, 0f).apply { duration = 300 }
    val handler = Handler(Looper.getMainLooper())
    /**
     * Posted 5 seconds after the overlay appears; it is removed whenever the overlay is shown
     * again or hidden, and in onDestroy, so it never fires on a destroyed page.
     */
    val hideControlsTask = Runnable { hideControls() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The pending hide task is removed before the player is released.
        handler.removeCallbacks(hideControlsTask)
        player?.release()
    }

    override fun onPause() {
        super.onPause()
        // The overlay is hidden at once, without the fade, and the icon is set to play because
        // playback stops here.
        binding.imgBack.visibility = View.GONE
        binding.controller.visibility = View.GONE
        controlsVisible = false
        player?.pause()
        binding.stopAndResume.setImageResource(R.mipmap.lp_play)
    }

    override fun onResume() {
        super.onResume()
        // The player is null when the page had no chapter data, so nothing plays, though the icon
        // is still set to stop.
        player?.play()
        binding.stopAndResume.setImageResource(R.mipmap.lp_stop)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty list, as on a page made by the no-argument constructor, leaves player and
        // playerView null, so every later player?. call does nothing.
        if (chapterInfo.data.isEmpty()) return

        playerView = binding.videoPlayer

        // "Range: bytes=0-" asks the server for the file from its first byte.
        val headers: Map<String, String> = mapOf(
            "User-Agent" to "Mozilla/5.0",
            "Range" to "bytes=0-",
            "Accept" to "*/*"
        )

        // Playback starts once 1.5 s is buffered, both at first and after a stall, and at most 5 s
        // is held ahead.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                /* minBufferMs = */ 1500,
                /* maxBufferMs = */ 5000,
                /* bufferForPlaybackMs = */ 1500,
                /* bufferForPlaybackAfterRebufferMs = */ 1500
            )
            .build()

        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setDefaultRequestProperties(headers)

        // สร้าง ExoPlayer พร้อม DataSourceFactory + LoadControl
        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
        // A player from an earlier view of this fragment is released before a new one replaces it.
        player?.release()
        player = ExoPlayer.Builder(requireActivity())
            .setMediaSourceFactory(mediaSourceFactory)
            .setLoadControl(loadControl)
            .build()

        playerView?.player = player
        // The built-in controller is turned off; the overlay in the binding takes its place.
        playerView?.useController = false

        binding.imgBack.setOnClickListener {
            player?.release()
            callback.onAction(1)
        }

        binding.stopAndResume.setOnClickListener {
            // The icon shows the action the next tap performs: play while paused, stop while
            // playing.
            if (player?.isPlaying == true) {
                binding.stopAndResume.setImageResource(R.mipmap.lp_play)
                player?.pause()
            } else {
                binding.stopAndResume.setImageResource(R.mipmap.lp_stop)
                player?.play()
            }
        }

        binding.imgPrevious.setOnClickListener {
            // Seeks back only if the target is not below 0: at 7 000 ms nothing happens instead of
            // jumping to the start.
            if ((player?.currentPosition!! - 10000) >= 0) {
                player?.seekTo(player?.currentPosition!! - 10000)
            }
        }
        binding.imgNext.setOnClickListener {
            // Seeks forward only inside the duration: at 55 000 ms of 60 000, the target 65 000 is
            // past the end, so the tap is ignored.
            if ((player?.currentPosition!! + 10000) <= player?.duration!!) {
                player?.seekTo(player?.currentPosition!! + 10000)
            }
        }

        binding.videoPlayer.setOnClickListener {
            // A tap hides a visible overlay at once; otherwise it fades the overlay in.
            if (controlsVisible) {
                hideControls()
            } else {
                if (!controlsVisible) {
                    binding.controller.animation = fadeIn
                    binding.imgBack.animation = fadeIn
                    binding.controller.visibility = View.VISIBLE
                    binding.imgBack.visibility = View.VISIBLE
                    binding.controller.startAnimation(fadeIn)
                    binding.imgBack.startAnimation(fadeIn)
                    controlsVisible = true
                }
                // Removing before posting restarts the 5-second countdown from the latest tap
                // instead of an earlier one.
                handler.removeCallbacks(hideControlsTask)
                handler.postDelayed(hideControlsTask, 5000)
            }
        }

        val chapterList = chapterInfo

        // A choice list is built only when the first entry's sub_ct_isnext is "1".
        if (chapterList.data[0].sub_ct_isnext == "1") {
            choiceAdapter = ChoiceAdapter(
                requireActivity(),
                chapterList.data,
                ChoiceHandler(
                    chapterInfo,
                    this,
                    groupId
                )
            )
            binding.rvChoice.adapter = choiceAdapter

            // Type "1" gets a vertical list; type "2" gets one horizontal row for up to 5 choices,
            // else a two-row horizontal grid (6 choices form 3 columns of 2); other types get a
            // vertical list.
            if (chapterList.data[0].sub_ct_type == "1") {
                binding.rvChoice.layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            } else if (chapterList.data[0].sub_ct_type == "2") {
                if (chapterList.data[0].sub_ct_choise_list.size <= 5) {
                    binding.rvChoice.layoutManager =
                        LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                } else {
                    binding.rvChoice.layoutManager =
                        GridLayoutManager(requireContext(), 2, GridLayoutManager.HORIZONTAL, false)
                }
            } else {
                binding.rvChoice.layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            }

            // Only types "1", "2" and "4" show the list; for other types the adapter is set but
            // the list stays hidden.
            if (chapterList.data[0].sub_ct_type == "1" || chapterList.data[0].sub_ct_type == "2" || chapterList.data[0].sub_ct_type == "4") {
                binding.rvChoice.visibility = View.VISIBLE
            } else {
                binding.rvChoice.visibility = View.GONE
            }
        } else {
            binding.rvChoice.visibility = View.GONE
        }

        // Type "3" plays the choice at choiceIndex, which must lie inside sub_ct_choise_list; type
        // "4" plays the first choice; all others play sub_ct_video_url. A null URL becomes "".
        val videoUrl = when {
            chapterList.data[0].sub_ct_type == "3" -> {
                chapterList.data[0].sub_ct_choise_list[choiceIndex].sub_ct_choise_url_video ?: ""
            }
            chapterList.data[0].sub_ct_type == "4" -> {
                chapterList.data[0].sub_ct_choise_list[0].sub_ct_choise_url_video ?: ""
            }
            else -> {
                chapterList.data[0].sub_ct_video_url ?: ""
            }
        }

        // Repeat-all is on only when choices follow and the type is not "0"; with a single media
        // item it replays that video.
        if (chapterList.data[0].sub_ct_isnext == "1") {
            if (chapterList.data[0].sub_ct_type == "0") {
                repeatEnabled = false
                player?.repeatMode = Player.REPEAT_MODE_OFF
            } else {
                repeatEnabled = true
                player?.repeatMode = Player.REPEAT_MODE_ALL
            }
        } else {
            repeatEnabled = false
            player?.repeatMode = Player.REPEAT_MODE_OFF
        }

        // The item must be set before prepare, and prepare must come before play can start
        // loading.
        val mediaItem = MediaItem.fromUri(videoUrl)
        player?.setMediaItem(mediaItem)
        player?.prepare()
        player?.play()

        // Starts false; a fresh one is made on each onViewCreated and handed to the listener
        // below.
        val hasAddExtraInfo = Ref.BooleanRef()

        player?.addListener(
            SubChoiceCallback(
                hasAddExtraInfo,
                this,
                chapterList
            )
        )
    }
    fun hideControls() {
            // Does nothing while the overlay is hidden; otherwise it cancels the pending task, so
            // a call from that task itself or from a tap ends the same way.
            if (controlsVisible) {
                handler.removeCallbacks(hideControlsTask)
                binding.controller.animation = fadeOut
                binding.imgBack.animation = fadeOut
                // Visibility becomes GONE before the fade-out starts, and controlsVisible is
                // cleared last.
                binding.controller.visibility = View.GONE
                binding.imgBack.visibility = View.GONE
                binding.controller.startAnimation(fadeOut)
                binding.imgBack.startAnimation(fadeOut)
                controlsVisible = false
            }
        }

}
