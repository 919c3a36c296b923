package com.telteto.vgame.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.log.Logger
import com.telteto.vgame.service.ServiceCallbacks

/** The decline button of an incoming-call notification: drops the notification and ends the call as a hang-up does. */
class CallDeclineReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val notiNumber = intent.getStringExtra("notinumber")
        Logger.log("CallDecline typeCall ${intent.getStringExtra("typeCall")} group_id ${intent.getStringExtra("group_id")}")
        notiNumber?.toIntOrNull()?.let { NotificationManagerCompat.from(context).cancel(it) }
        ServiceCallbacks.getOnCallListener()?.onCallEvent("end_by_self", true, "vc >> decline IsCall Click noti")
    }
}
