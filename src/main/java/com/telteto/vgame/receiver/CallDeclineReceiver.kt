package com.telteto.vgame.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.log.Logger
import app.util.ParamsBuilder
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.bean.CallEndBean
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.service.CallEndService
import com.telteto.vgame.service.ServiceCallbacks

/**
 * The decline button of an incoming-call notification: drops the notification and ends the call as a hang-up does.
 * While the call still rings no call service runs, so the call is ended at the server as CallEndService.endCall ends it.
 */
class CallDeclineReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val notiNumber = intent.getStringExtra("notinumber")
        Logger.log("CallDecline typeCall ${intent.getStringExtra("typeCall")} group_id ${intent.getStringExtra("group_id")}")
        notiNumber?.toIntOrNull()?.let { NotificationManagerCompat.from(context).cancel(it) }
        if (CallEndService.isRunning) {
            ServiceCallbacks.getOnCallListener()?.onCallEvent("end_by_self", true, "vc >> decline IsCall Click noti")
            return
        }
        val params = ParamsBuilder.getBaseParams()
        params["user_uid"] = UserPreferences.getUserUid()
        params["group_id"] = intent.getStringExtra("group_id") ?: ""
        params["type_call"] = intent.getStringExtra("typeCall") ?: ""
        params["end_type"] = "end_by_self"
        val presenter = BasePresenter()
        presenter.attachView(null)
        presenter.loadNetData(UrlConfig.siteUrl + "/CallNew/end_call", params, CallEndBean::class.java)
    }
}
