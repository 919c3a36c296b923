/*
 * Plays a video URL full screen with Media3 ExoPlayer, starting at a position handed in by the
 * caller and returning the playback position when the user leaves. onCreate picks the orientation
 * from the "screen" extra. initData then reads the URL and start position, builds the player with
 * request headers and load control from AppUtils, and starts playback. The start position is
 * applied once, on the first STATE_READY. The close button, and the back key when not in sensor
 * portrait, put the current position plus 500 ms under "seek_time" with result code 101; the
 * player follows the activity's pause, resume and destroy.
 */
package com.telteto.vgame.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import app.binding.VideoFullDialogBinding
import app.log.Logger
import app.util.AppUtils
import com.telteto.vgame.base.MvpActivity

class PlayPlayFullActivity : MvpActivity<VideoFullDialogBinding>() {

    /**
     * Null until initData builds it and again after onDestroy releases it, so other methods reach
     * it through safe calls.
     */
    var player: ExoPlayer? = null
    private var playerView: PlayerView? = null
    /**
     * Start position in milliseconds; 0 means no seek, and the ready listener resets it to 0 after
     * seeking once.
     */
    var seekPosition: Long = 0
    private var saveScreen: Boolean = false
    private var autoStart: Boolean = true
    private var videoUrl: String = ""

    override fun getViewBinding(): VideoFullDialogBinding {
        return VideoFullDialogBinding.inflate(layoutInflater)
    }

    override fun startLoad() {
    }

    /**
     * A "screen" extra of "land" forces landscape and any other value sensor portrait; with no
     * extras at all the orientation is left as it is.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.extras != null) {
            val screen = intent.extras?.getString("screen")
            if (screen == "land") {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        val extras = intent.extras
        if (extras != null) {
            videoUrl = extras.getString("url").toString()
            saveScreen = extras.getBoolean("save_screen")
            // A missing "currentposition" gives 0, which the ready listener treats as no seek.
            seekPosition = extras.getLong("currentposition")
        }
        Logger.log("PlayPlayFull : $videoUrl")
        playerView = binding.videoView
        // The headers from AppUtils.getRequestHeaders go with each HTTP request the media source
        // makes.
        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
            .setDefaultRequestProperties(AppUtils.getRequestHeaders())
        // Extension decoders are preferred over platform ones, and decoder fallback lets playback
        // try another decoder if the first fails to initialise.
        val renderersFactory = DefaultRenderersFactory(this)
            .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
            .setEnableDecoderFallback(true)

        player = ExoPlayer.Builder(this)
            .setMediaSourceFactory(DefaultMediaSourceFactory(httpDataSourceFactory))
            .setRenderersFactory(renderersFactory)
            .setLoadControl(AppUtils.buildLoadControl())
            .build()

        playerView?.player = player
        playerView?.useController
        player?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // Seeking waits for STATE_READY, and clearing seekPosition keeps later ready
                // states, such as after a rebuffer, from jumping back; e.g. 90000 seeks to 90 s
                // once, then becomes 0.
                if (playbackState == Player.STATE_READY && seekPosition != 0L) {
                    player!!.seekTo(seekPosition)
                    seekPosition = 0
                }
            }
        })

        // Backslashes become forward slashes and surrounding whitespace is dropped, so " a\b.mp4 "
        // loads as "a/b.mp4".
        val mediaItem = MediaItem.fromUri(videoUrl.replace("\\", "/").trim())
        player?.setMediaItem(mediaItem)
        player?.prepare()
        player?.play()
        Logger.log("test current positoin $seekPosition")
        val imgClose = binding.imgClose
        imgClose.visibility = View.VISIBLE
        imgClose.setOnClickListener { view: View? ->
            if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }
            Logger.log("test onPause playplayfull")
            val returnIntent = Intent()
            // The caller gets the current position plus 500 ms, e.g. 12000 becomes 12500, or 0 if
            // the player is already gone.
            returnIntent.putExtra("seek_time", player?.let { it.currentPosition + 500 } ?: 0L)
            setResult(101, returnIntent)
            finish()
        }
    }

    /**
     * Only when not in sensor portrait does back switch to portrait, return the position like the
     * close button and consume the key; in sensor portrait it goes to super.onKeyDown without
     * setting a "seek_time" result.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                Logger.log("test onPause playplayfull")
                val returnIntent = Intent()
                returnIntent.putExtra("seek_time", player?.let { it.currentPosition + 500 } ?: 0L)
                setResult(101, returnIntent)
                finish()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun <B> onSuccess(loadType: String?, data: B) {
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }


    override fun onResume() {
        super.onResume()
        player?.play()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The view is detached before release so it never holds a released player, and nulling the
     * field turns later safe calls into no-ops.
     */
    override fun onDestroy() {
        playerView?.player = null
        player?.release()
        player = null
        super.onDestroy()
    }

}
