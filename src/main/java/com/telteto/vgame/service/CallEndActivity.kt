/*
 * Handles a tap on a call notification action. It reads the call details from the launching
 * intent, cancels that notification, and routes the status ("answer", "hangup" or anything else)
 * to one of three targets: the registered call listener, a direct MainActivity launch, or a
 * BaseCall whose onStart callback launches MainActivity. AppState.isFromEndApp and
 * App.hasActivity(MainActivity) decide which target is used. The activity never sets a content
 * view and finishes itself on every path, including after an exception.
 */
package com.telteto.vgame.service

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import com.telteto.vgame.activity.MainActivity
import com.telteto.vgame.app.App
import com.telteto.vgame.base.BaseCall
import app.log.Logger
import app.util.AppState

class CallEndActivity : Activity() {
    /**
     * Each field starts empty and stays so when the intent has no extras; status "" then falls to
     * the default branches below.
     */
    var status = ""
    var typeCall = ""
    var oUid = ""
    var groupId = ""
    var dataImage = ""
    var notiNumber = ""
    var messageBody = ""
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent?.extras
        try {
            if (extras != null) {
                // Bundle returns null for a missing key, and null.toString() gives the text
                // "null", so an absent extra becomes "null" rather than "". For example, no
                // "status" extra selects the default branch.
                status = extras["status"].toString()
                typeCall = extras["typeCall"].toString()
                oUid = extras["oUid"].toString()
                groupId = extras["group_id"].toString()
                dataImage = extras["dataImage"].toString()
                notiNumber = extras["notinumber"].toString()
                messageBody = extras["messageBody"].toString()
                Logger.log("On start Callend check status $status")
                try {
                    // A missing or non-numeric notinumber ("null".toInt()) throws
                    // NumberFormatException; the inner catch keeps that from aborting the routing
                    // below.
                    NotificationManagerCompat.from(this@CallEndActivity).cancel(notiNumber.toInt())
                } catch (e: Exception) {
                    Logger.log("CallEndAc cancel notification Exception $e")
                }
            }
            Logger.log("CallEndAc isFromEndApp " + AppState.isFromEndApp)
            Logger.log("CallEndAc status $status")
            Logger.log("CallEndAc typeCall $typeCall")
            Logger.log("CallEndAc oUid $oUid")
            Logger.log("CallEndAc group_id $groupId")
            Logger.log("CallEndAc dataImage $dataImage")
            Logger.log("CallEndAc isFromEndApp $notiNumber")
            Logger.log("CallEndAc isFromEndApp $messageBody")
            if (!AppState.isFromEndApp) {
                Logger.log("CallEndAc !isFromEndApp " + AppState.isFromEndApp)
                // With MainActivity present, the status goes straight to the listener, and each ?.
                // call does nothing when no listener is registered. "answer" sends
                // onCallMuted(true), "hangup" sends an end_by_self call event, and anything else
                // sends onCallMuted(false).
                if (App.getInstance().hasActivity(MainActivity::class.java)) {
                    if (status == "answer") {
                        ServiceCallbacks.getOnCallListener()?.onCallMuted(true)
                    } else if (status == "hangup") {
                        ServiceCallbacks.getOnCallListener()?.onCallEvent("end_by_self", true,"vc >> end_by_sel IsCall Click noti")
                    } else {
                        ServiceCallbacks.getOnCallListener()?.onCallMuted(false)
                    }
                } else {
                    // Maps status to the view extra MainActivity receives: "answer" and "hangup"
                    // pass through, and any other value, including "null" or "", becomes
                    // "clickpush".
                    var view = ""
                    if (status == "answer") {
                        view = "answer"
                    } else if (status == "hangup") {
                        view = "hangup"
                    } else {
                        view = "clickpush"
                    }
                    val i = Intent(this@CallEndActivity, MainActivity::class.java)
                    i.putExtra("view", view)
                    i.putExtra("group_id", groupId)
                    i.putExtra("typeCall", typeCall)
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(i)
                }
            } else {
                Logger.log("On start Callend check typeCall !=null status $status")
                Logger.log("CallEndAc isFromEndApp " + AppState.isFromEndApp)
                // isFromEndApp true: a BaseCall is built from the extras and callIn is given
                // typeCall. MainActivity is launched only from onStart, with the same view mapping
                // as above, and onError does nothing.
                val baseCall = BaseCall(this, oUid, groupId)
                baseCall.icon = dataImage
                baseCall.notiNumber = notiNumber
                baseCall.user_gold = messageBody
                baseCall.callIn(typeCall, object : BaseCall.onCallBack{
                    override fun onStart(msg: String?) {
                        Logger.log("On start Callend status $status")
                        var view = ""
                        if (status == "answer") {
                            view = "answer"
                        } else if (status == "hangup") {
                            view = "hangup"
                        } else {
                            view = "clickpush"
                        }
                        val i = Intent(this@CallEndActivity, MainActivity::class.java)
                        i.putExtra("view", view)
                        i.putExtra("group_id", groupId)
                        i.putExtra("typeCall", typeCall)
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(i)
                    }

                    override fun onError(msg: String?) {

                    }
                })

            }
            // finish() runs right after callIn returns, whether or not onStart has fired yet; the
            // callback still uses this activity as its Context.
            finish()
        } catch (e: Exception) {
            // Any exception in the routing still closes the activity.
            Logger.log("CallendAc Exception $e")
            finish()
        }
    }
}
