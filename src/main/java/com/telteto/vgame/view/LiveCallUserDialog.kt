/*
 * Shows an incoming-call prompt by inflating a layout once and attaching it directly to the
 * activity's decor view rather than to a Dialog window. show fills in the caller's avatar, the
 * message and a detail line, chosen by comparing the other user's flag and the stored session flag
 * with "2". It also starts a looping ringtone and wires up the buttons. addToWindow must be called
 * separately to attach the view. Both buttons stop the ringtone and report to the OkListener but
 * leave the view in place; dismiss removes the view, stops the sound and clears the showing flag,
 * which the companion object holds for all instances.
 */
package com.telteto.vgame.view

import android.app.Activity
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telteto.vgame.R
import app.util.ImageLoader
import app.log.Logger
import app.config.SessionPrefs
import java.io.IOException

class LiveCallUserDialog(private val activity: Activity) {
    private val decorView: ViewGroup
    private val dialogView: View
    private var message: String? = null
    private var userLogo: String? = null
    private var otherUserId: String? = null
    private var userGold: String? = null
    private var okListener: OkListener? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * dismiss clears the shared flag, but nothing in this class sets it to true; callers do that
     * through setShowing.
     */
    fun dismiss() {
        dialogShowing = false
        decorView.removeView(dialogView)
        stopRingtone()
    }

    fun show(
        userLogo: String,
        massage: String,
        is_vj_other_user_id: String,
        user_gold: String,
        okListener: OkListener
    ) {
        this.message = massage
        this.userLogo = userLogo
        this.otherUserId = is_vj_other_user_id
        this.userGold = user_gold
        this.okListener = okListener
        val imageDrawable = dialogView.findViewById<ImageView>(R.id.icon)
        ImageLoader.loadAvatar(activity, userLogo, imageDrawable)
        val messageView = dialogView.findViewById<TextView>(R.id.message)
        val tvTimeVJ = dialogView.findViewById<TextView>(R.id.mTvTimeNumberVJ)
        Logger.requireMessage("LiveDiaglogGetCallUserFragment $userLogo")
        Logger.requireMessage("LiveDiaglogGetCallUserFragment $is_vj_other_user_id ${SessionPrefs.getIsVj()}")
        // When the other user is flagged "2" and the session is not, the cost per minute is shown;
        // a gold value of 30 reads as "<answer text> 30 <time>/<minute>".
        if (TextUtils.equals(is_vj_other_user_id, "2") && !TextUtils.equals(
                SessionPrefs.getIsVj(),
                "2"
            )
        ) {
            tvTimeVJ.visibility = View.VISIBLE
            val timeVJ =
                "${activity.getString(R.string.text_end_call_answer)} $user_gold ${activity.getString(
                    R.string.text_time
                )}/${activity.getString(R.string.text_minute)}"
            tvTimeVJ.text = timeVJ
        } else if (TextUtils.equals(SessionPrefs.getIsVj(), "2") || TextUtils.equals(
                "2",
                is_vj_other_user_id
            )
        ) {
            tvTimeVJ.visibility = View.GONE
        } else {
            tvTimeVJ.visibility = View.VISIBLE
            val detail: String
            detail = activity.getString(R.string.text_receive_coupon)
            tvTimeVJ.text = detail

        }
        val positiveButton = dialogView.findViewById<Button>(R.id.positive_button)
        val closeButton = dialogView.findViewById<Button>(R.id.close_button)
        messageView.text = massage
        // The ringtone starts inside show, before addToWindow, so the sound plays whether or not
        // the view has been attached yet.
        playRingtone(activity)
        // The touch listener returns true for every event, so touches on the call layout do not
        // reach the views underneath it in the decor view.
        dialogView.findViewById<ConstraintLayout>(R.id.layout_call).setOnTouchListener { v, event ->
            consumeTouch(
                v,
                event
            )
        }
        // Both buttons stop the ringtone before notifying the listener; the view stays attached
        // until dismiss is called.
        positiveButton.setOnClickListener { v -> onOkClick(this, okListener, v) }
        closeButton.setOnClickListener { v -> onCancelClick(this, okListener, v) }
    }

    fun addToWindow() {
        decorView.addView(dialogView)
    }

    /**
     * Releases any earlier player, then tries MediaPlayer.create with the default ringtone, then a
     * manually prepared player on the music stream, and falls back to a bundled resource through
     * the same two steps when no default ringtone is set.
     */
    fun playRingtone(activity: Activity?) {
        stopRingtone()
        var notification: Uri? = null
        try {
            notification = getRingtoneUri(activity!!)
        } catch (e: Exception) {
        }
        if (notification != null) {
            try {
                // MediaPlayer.create returns null instead of throwing when it fails, and the null
                // check below handles that case.
                mediaPlayer = MediaPlayer.create(activity, notification)
                mediaPlayer?.isLooping = true
            } catch (e: Exception) {
            }

            if (mediaPlayer == null) {
                try {
                    mediaPlayer = MediaPlayer()
                    mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
                    mediaPlayer!!.setDataSource(activity!!, getRingtoneUri(activity)!!)
                    mediaPlayer!!.isLooping = true
                    mediaPlayer!!.prepare()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // no default ringtone set: fall back to a bundled sound
            val fallbackUri = Uri.parse("android.resource://${this.activity.packageName}/2131820572")
            try {
                mediaPlayer = MediaPlayer.create(activity, fallbackUri)
                mediaPlayer?.isLooping = true
            } catch (e: Exception) {
            }

            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
                mediaPlayer!!.isLooping = true
                try {
                    mediaPlayer!!.setDataSource(activity!!, fallbackUri)
                    mediaPlayer!!.prepare()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) mediaPlayer!!.reset()
        }
        mediaPlayer?.start()
    }

    /**
     * Stops and releases the player, then sets it to null so a repeated call does nothing and
     * playRingtone starts from a fresh player.
     */
    fun stopRingtone() {
        if (null != mediaPlayer) {
            mediaPlayer!!.stop()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

    /**
     * Reads the user's default ringtone setting, which can be null when none is set.
     */
    private fun getRingtoneUri(activity: Activity): Uri? {
        return RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE)
    }

    interface OkListener {
        fun onOk()
        fun onCancel()
    }

    companion object {
        /**
         * Held in the companion object, so it is shared by every instance in the process.
         */
        private var dialogShowing = false

        @JvmStatic
        fun isShowing(): Boolean {
            return dialogShowing
        }

        @JvmStatic
        fun setShowing(showing: Boolean) {
            dialogShowing = showing
        }

        /**
         * Always returns true, which claims each touch event for the view it is attached to.
         */
        private fun consumeTouch(view: View, event: MotionEvent): Boolean {
            return true
        }

        private fun onOkClick(
            dialog: LiveCallUserDialog,
            okListener: OkListener,
            v: View
        ) {
            dialog.stopRingtone()
            okListener.onOk()
        }

        private fun onCancelClick(
            dialog: LiveCallUserDialog,
            okListener: OkListener,
            v: View
        ) {
            dialog.stopRingtone()
            okListener.onCancel()
        }
    }

    /**
     * The layout is inflated without a parent, so the root's layout_ attributes are not applied
     * and addView gives it the decor view's default layout params.
     */
    init {
        this.decorView = activity.window.decorView as ViewGroup
        this.dialogView = LayoutInflater.from(activity).inflate(
            R.layout.dialog_live_get_call_user, null, false
        )
    }
}
