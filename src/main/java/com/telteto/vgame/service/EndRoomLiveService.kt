/*
 * Foreground service that ends the user's stored live session: it picks one request from the
 * stored hosting or watching parameters, sends it through BasePresenter, and stops itself when the
 * response arrives or when there is nothing to end. onStartCommand attaches the presenter, posts
 * the foreground notification, then runs checkAndStopService. The result comes back through
 * onSuccess or onFailed, keyed by URL path. Stored session state is cleared only on success, so a
 * failed request leaves it in preferences.
 */
package com.telteto.vgame.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.telteto.vgame.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.UserJoinRoomBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import app.log.Logger

class EndRoomLiveService : Service(), BaseView {
    private val tag = "EndRoomLiveService"
    /**
     * Receives callbacks for this service after attachView in onStartCommand; it is detached in
     * onDestroy.
     */
    private var presenter = BasePresenter()
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        Logger.log("$tag Service Destroyed")
    }

    override fun showLoading() {
    }
    override fun hideLoading() {
    }
    /**
     * A stored hosting session wins over a watch session. The watch exit is skipped while
     * placeholderText equals liveWatchPage. With neither, the service stops at once and no
     * callback follows.
     */
    private fun checkAndStopService() {
        // The non-null check uses getLiveStreamParams(""), while the request body uses
        // getLiveStreamParams("killapp").
        if ((UserPreferences.getLiveStreamParams("") != null)) {
            presenter.loadNetData(
                UrlConfig.apiUrl + "/live/getEndroom",
                UserPreferences.getLiveStreamParams("killapp"),
                UserJoinRoomBean::class.java,
                false
            )
        } else if ((UserPreferences.getWatchStreamParams() != null) && (AppPreferences.placeholderText != AppPreferences.liveWatchPage)) {
            Logger.log("live_end_room : API EndRoomLiveService ")
            presenter.loadNetData(
                UrlConfig.webUrl + "/live/live_exit_room",
                UserPreferences.getWatchStreamParams(),
                UserJoinRoomBean::class.java,
                false
            )
        } else {
            Logger.log("${tag} stopSelf")
            stopForeground(true)
            stopSelf()
            Logger.log("${tag} Service stopForeground")
        }
    }

    /**
     * startForegroundNotification comes before the request because a service started through
     * startForegroundService must call startForeground promptly. START_NOT_STICKY means the system
     * does not recreate the service after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.log("${tag} onStartCommand")
        presenter.attachView(this)
        startForegroundNotification()
        checkAndStopService()
        return Service.START_NOT_STICKY
    }
    override fun <B> onSuccess(url: String?, response: B) {
        // Both base URLs are stripped so the path matches whichever base was used; e.g. apiUrl +
        // "/live/getEndroom" becomes "/live/getEndroom". Any other URL matches no case and leaves
        // the service running.
        when (url?.replace(UrlConfig.webUrl, "")?.replace(UrlConfig.apiUrl, "")) {
            "/live/getEndroom" -> {
                // The stored hosting session is cleared only here, after the server answered with
                // success.
                UserPreferences.setLiveStream("")
                AppPreferences.setLiveDataAtk("")
                stopForeground(true)
                stopSelf()
                Logger.log("${tag} Service stopForeground")
            }
            "/live/live_exit_room" -> {
                UserPreferences.setWatchStream("")
                AppPreferences.setLiveDataAtk("")
                Logger.log("${tag} Success = exit_room")
                stopForeground(true)
                stopSelf()
                Logger.log("${tag} Service stopForeground")
            }
        }
    }

    override fun <B> onFailed(url: String?, message: String?, response: B) {
        // On failure the stored parameters stay as they are, but the service still stops.
        when (url?.replace(UrlConfig.webUrl, "")?.replace(UrlConfig.apiUrl, "")) {
            "/live/getEndroom" -> {
                stopForeground(true)
                stopSelf()
                Logger.log("${tag} Service stopForeground")
            }
            "/live/live_exit_room" -> {
                stopForeground(true)
                stopSelf()
                Logger.log("${tag} Service stopForeground")
            }
        }
    }

    private fun startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must match the one passed to the builder below; creating a channel
            // whose id already exists keeps the existing channel.
            val mChannel: NotificationChannel = NotificationChannel(
                "channel-callplay-online",
                "Online",
                NotificationManager.IMPORTANCE_NONE)
            mChannel.lightColor = Color.BLUE
            mChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(mChannel)
            val notification: Notification = NotificationCompat.Builder(this, "channel-callplay-online")
                .setOngoing(true)
                .setSmallIcon(R.mipmap.face)
                .setContentText("is online")
                .setPriority(NotificationManager.IMPORTANCE_MIN)
                .setCategory(Notification.CATEGORY_SERVICE)
                .build()
            // Id 101 identifies this notification; stopForeground(true) in the other methods
            // removes it.
            startForeground(101, notification)
        } else {
            TODO("VERSION.SDK_INT < O")
        }
    }
}
