/*
 * Lets the user preview a chosen video: a thumbnail image shows until the video is played, and a
 * VideoView plays and pauses on taps. The host supplies the video through setVideoUri and the
 * thumbnail through loadThumbnail, and it receives play and cancel requests through
 * VideoActionListener. isVideoLoaded, set only by setVideoUri, decides whether tapping the
 * thumbnail plays locally or asks the host for a video. isPlaying decides which way togglePlayback
 * goes next. Both completion and onPause return the view to the thumbnail with the play icon
 * showing.
 */
package app.live2

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import app.binding.FragmentAddPlayVdoBinding
import app.log.Logger
import app.util.GlideImageLoader
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.data.AppPreferences

class PlayVideoFragment : MvpFragment<FragmentAddPlayVdoBinding>() {

    /**
     * Assigned in initData; loadThumbnail called before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context
    private var selected = false
    private var isPlaying = false
    private var isVideoLoaded = false

    private var videoActionListener: VideoActionListener? = null

    override fun getViewBinding(): FragmentAddPlayVdoBinding {
        return FragmentAddPlayVdoBinding.inflate(layoutInflater)
    }

    override fun startLoad() {
        // Not implemented for this fragment
    }

    override fun <B> onSuccess(jsonElement: String?, msg: B) {
        // Not implemented for this fragment
    }

    override fun initData() {
        mContext = requireContext()
    }

    override fun initEvent() {
        super.initEvent()
        binding.tvBtnChangeVdo.setOnClickListener { onPlayButtonClick(it) }
        // The warning text is rewritten only when the stored maximum duration is non-empty, with
        // that value filled into the string resource.
        if (AppPreferences.getCpMaxPlayPlayDuration() != "") {
            binding.tvWarningMaxDuration.setText(getString(R.string.play_play_alert_maximum_vdo, AppPreferences.getCpMaxPlayPlayDuration()))
        }
        binding.imgVideoClip.setOnClickListener { onPlayImageClick(it) }
        binding.tvBtnNext.setOnClickListener { onCancelClick(it) }
        binding.vdoView.setOnClickListener { onVideoClick(it) }
        binding.vdoView.setOnCompletionListener { onVideoCompletion(it) }
    }

    private fun onPlayImageClick(view: View) {
        Logger.log("fm add play play vdo - onclick imgVdo - isPlayVdo=$isPlaying , isInitVdoFile=$isVideoLoaded")

        // Once a video is loaded, the thumbnail is swapped for the VideoView and playback toggles.
        // Before that, the tap is passed to the host just like the change button.
        if (isVideoLoaded) {
            binding.imgVideoClip.visibility = View.GONE
            binding.vdoView.visibility = View.VISIBLE
            togglePlayback()
        } else {
            videoActionListener?.onPlay()
        }
    }

    private fun onCancelClick(view: View) {
        videoActionListener?.onCancel()
    }

    private fun onVideoClick(view: View) {
        Logger.log("fm add play play vdo - onclick vdoView - isPlayVdo=$isPlaying")
        togglePlayback()
    }

    /**
     * isPlaying is flipped together with the player, and the play icon is shown only while paused.
     */
    private fun togglePlayback() {
        if (isPlaying) {
            isPlaying = false
            binding.ivPlay.visibility = View.VISIBLE
            binding.vdoView.pause()
            Logger.log("fm add play play vdo - pause vdo")
        } else {
            isPlaying = true
            binding.ivPlay.visibility = View.GONE
            binding.vdoView.start()
            Logger.log("fm add play play vdo - play vdo")
        }
    }

    private fun onVideoCompletion(mp: MediaPlayer) {
        Logger.log("fm add play play vdo - OnCompletion vdo")
        Logger.log("fm add play play vdo - h=" + mp.getVideoHeight() + " , w=" + mp.getVideoWidth())

        // Resetting the flag here means the next tap on the thumbnail starts playback rather than
        // pausing.
        isPlaying = false
        binding.ivPlay.visibility = View.VISIBLE
        binding.vdoView.visibility = View.GONE
        binding.imgVideoClip.visibility = View.VISIBLE
    }

    override fun onPause() {
        Logger.log("fm add play play vdo - onPause")
        // Only a loaded video has a player state to pause; the view falls back to the thumbnail so
        // a returning user sees the play icon.
        if (isVideoLoaded) {
            isPlaying = false
            binding.ivPlay.visibility = View.VISIBLE
            binding.vdoView.pause()
            binding.vdoView.visibility = View.GONE
            binding.imgVideoClip.visibility = View.VISIBLE
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        Logger.log("now open fm add play play vdo")
    }

    private fun onPlayButtonClick(view: View) {
        videoActionListener?.onPlay()
    }

    /**
     * The next button's background reflects whether a selection exists; the flag is stored
     * alongside it.
     */
    fun setButtonSelected(select: Boolean) {
        if (select) {
            binding.tvBtnNext.setBackgroundResource(R.drawable.btn_pink_round_app)
        } else {
            binding.tvBtnNext.setBackgroundResource(R.drawable.btn_gray_round)
        }
        selected = select
    }

    fun setVideoActionListener(listener: VideoActionListener) {
        this.videoActionListener = listener
    }

    fun loadThumbnail(uri: Uri) {
        GlideImageLoader.loadCenterCropUri(mContext, uri, binding.imgVideoClip)
        binding.imgVideoClip.visibility = View.VISIBLE
    }

    /**
     * Affects only the play icon, not the VideoView.
     */
    fun setVideoVisible(visible: Boolean) {
        if (visible) {
            binding.ivPlay.visibility = View.VISIBLE
        } else {
            binding.ivPlay.visibility = View.GONE
        }
    }

    /**
     * Stops any earlier playback before the new URI replaces it. The VideoView stays hidden and
     * isPlaying is false, so the first thumbnail tap shows the view and starts playback.
     */
    fun setVideoUri(uri: Uri) {
        Logger.log("fm add play play vdo - setVdo")
        binding.vdoView.stopPlayback()
        isPlaying = false
        isVideoLoaded = true

        binding.vdoView.visibility = View.GONE
        binding.vdoView.setVideoURI(uri)
    }

    /**
     * Implemented by the host: onPlay is called to request a video, and onCancel is called from
     * the next button.
     */
    interface VideoActionListener {
        fun onCancel()
        fun onPlay()
    }

    companion object {
    }
}
