/*
 * Shows an incoming voice or video call invitation as a view laid over the activity's decor view,
 * and plays a looping ringtone while it is up. show fills in the caller's avatar, name, call type
 * and optional per-minute price, starts the ringtone and wires the accept and close buttons to the
 * listener. show does not put the view on screen; attachView must be called to add it, and dismiss
 * removes it and stops the sound. The showing flag lives in the companion object, so one value is
 * shared by every instance.
 */
package app.live.announce

import app.util.GlideImageLoader
import android.app.Activity
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.auth.AppConfig
import app.log.Logger
import app.util.ImageLoader
import com.telteto.vgame.R
import com.telteto.vgame.data.UserPreferences
import java.io.IOException

class LiveCallInviteDialog(private val activity: Activity) {
    interface CallDialogListener {
        fun onPositive()
        fun onNegative()
    }
    private var userName: String? = null
    private var userLogo: String? = null
    private var vjUserId: String? = null
    private var userGold: String? = null
    /**
     * Inflated once with no parent; every call to show and attachView reuses this same view.
     */
    private val dialogView: View
    private val rootView: ViewGroup
    private var okListener: CallDialogListener?=null
    init {
        val window = activity.window
        val decorView = window.decorView
        rootView = decorView as ViewGroup
        dialogView =
            LayoutInflater.from(activity).inflate(R.layout.dialog_live_get_call_user, null, false)
    }

    private var mediaPlayer: MediaPlayer? = null

    fun getSystemDefultRingtoneUri(activity: Activity): Uri? =
        RingtoneManager.getActualDefaultRingtoneUri(
            activity,
            RingtoneManager.TYPE_RINGTONE
        )

    /**
     * Tries the device's default ringtone first, and falls back to a resource of this app when no
     * default is set or reading it throws. For each source, MediaPlayer.create is tried first, and
     * a manually prepared player is used when create returns null or throws. The existing player
     * is released first, so only one player is held at a time.
     */
    fun playRingtone(activity: Activity?) {
        stopRingtone()
        var systemDefultRingtoneUri: Uri? = null
        try {
            systemDefultRingtoneUri = getSystemDefultRingtoneUri(activity!!)
        } catch (e: Exception) {
            Logger.log("catch startPlay $e")
            systemDefultRingtoneUri = null
        }
        if (systemDefultRingtoneUri !== null) {
            Logger.log("systemDefultRingtoneUri != null")
            try {
                mediaPlayer = MediaPlayer.create(activity, systemDefultRingtoneUri)
                if (mediaPlayer != null) {
                    mediaPlayer!!.isLooping = true
                }
            } catch (e: Exception) {
            }
            if (mediaPlayer == null) {
                try {
                    mediaPlayer = MediaPlayer()
                    mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
                    mediaPlayer!!.setDataSource(activity!!, getSystemDefultRingtoneUri(activity)!!)
                    mediaPlayer!!.isLooping = true
                    mediaPlayer!!.prepare()
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.log("catch mPlayer==null $e")
                }
            }
        } else {
            Logger.log("systemDefultRingtoneUri != null else")
            // The package name comes from the dialog's own activity, because the parameter may be
            // null.
            val uri = Uri.parse("android.resource://${this.activity.packageName}/2131886131")
            try {
                mediaPlayer = MediaPlayer.create(activity, uri)
                if (mediaPlayer != null) {
                    mediaPlayer!!.isLooping = true
                }
            } catch (e: Exception) {
            }
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
                mediaPlayer!!.isLooping = true
                // Only IOException is caught here, so any other failure from setDataSource or
                // prepare reaches the caller.
                try {
                    mediaPlayer!!.setDataSource(activity!!, uri)
                    mediaPlayer!!.prepare()
                } catch (e: IOException) {
                    e.printStackTrace()
                    Logger.log("catch mPlayersetDataSource $e")
                }

            }
        }

        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.reset()
            }
        }
        if (mediaPlayer != null) {
            Logger.log("mPlayer != nul")
            mediaPlayer!!.start()
        }
    }

    /**
     * Calling this again does nothing, because the field is nulled after release; playRingtone,
     * dismiss and both buttons call it.
     */
    fun stopRingtone() {
        if (mediaPlayer != null) {
            mediaPlayer!!.stop()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

    /**
     * Clears the shared flag for all instances, detaches the view, then stops the sound.
     */
    fun dismiss() {
        isShowing = false
        rootView.removeView(dialogView)
        stopRingtone()
    }

    /**
     * Calling show again rebinds the same child views, replaces both click listeners and restarts
     * the ringtone.
     */
    fun show(
        userLogo: String,
        userName: String,
        type_call: String,
        is_vj_other_user_id: String,
        user_gold: String,
        okListener: CallDialogListener
    ) {
        this.userName = userName
        this.userLogo = userLogo
        this.vjUserId = is_vj_other_user_id
        this.userGold = user_gold
        this.okListener = okListener
        val logo = dialogView.findViewById<ImageView>(R.id.icon)
        GlideImageLoader.loadCircleAvatar(activity, userLogo, logo)
        val message = dialogView.findViewById<TextView>(R.id.message)
        val tvTitle = dialogView.findViewById<TextView>(R.id.name)
        val tvPrice = dialogView.findViewById<TextView>(R.id.mTvTimeNumberVJ)
        Logger.log("LiveDiaglogGetCallUserFragment $userLogo")
        Logger.log("LiveDiaglogGetCallUserFragment $is_vj_other_user_id " + UserPreferences.getIsVj())
        // The price line appears only when the other user's flag is "2" and the current user's own
        // flag is not "2". For example, other "2" with self "1" shows it, while both "2" hides it.
        if (TextUtils.equals(is_vj_other_user_id, "2") && !TextUtils.equals(
                UserPreferences.getIsVj(),
                "2"
            )
        ) {
            tvPrice.visibility = View.VISIBLE
            // The text is the answer label, the formatted gold amount, then the time and minute
            // labels, joined with spaces and a slash.
            tvPrice.text = activity?.getString(R.string.text_end_call_answer) + " " + AppConfig.formatDecimalString(
                user_gold
            ) + " " + activity.getString(R.string.text_time) + "/" + activity.getString(R.string.text_minute)
        } else {
            tvPrice.visibility = View.GONE
        }

        // Any type other than "1", including an empty or unknown value, is shown as a voice
        // invite.
        val title: String = if (type_call == "1") {
            activity.getString(R.string.text_invite_you_to_video_chat)
        } else {
            activity.getString(R.string.text_invite_you_to_voice_chat)
        }
        val positiveButton = dialogView.findViewById<Button>(R.id.positive_button)
        val close = dialogView.findViewById<Button>(R.id.close_button)
        message.text = title
        tvTitle.text = userName
        playRingtone(activity)
        // Consume touches so they do not reach the views underneath
        dialogView.findViewById<ConstraintLayout>(R.id.layout_call)
            .setOnTouchListener { _, _ -> true }
        // Neither button removes the view or calls dismiss; each only silences the ringtone and
        // notifies the listener.
        positiveButton.setOnClickListener(View.OnClickListener {
            stopRingtone()
            okListener.onPositive()
        })
        close.setOnClickListener(View.OnClickListener {
            stopRingtone()
            okListener.onNegative()
        })
    }

    /**
     * Adds the view on top of the activity content. Adding it again without dismiss throws,
     * because the view already has a parent.
     */
    fun attachView() {
        rootView.addView(dialogView)
    }

    /**
     * Within this class, dismiss only clears the flag; setting it true is done through
     * updateShowing. Both are static, so the flag covers every dialog instance.
     */
    companion object {
        private var isShowing = false

        @JvmStatic
        val isDialogShowing: Boolean
            get() = isShowing

        @JvmStatic
        fun updateShowing(isShow: Boolean) {
            isShowing = isShow
        }
    }
}
