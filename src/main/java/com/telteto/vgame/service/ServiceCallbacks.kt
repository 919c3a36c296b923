/*
 * A singleton that holds at most one listener in each of three slots: call events, session and
 * service events, and push messages. A setter overwrites its slot, and the matching getter returns
 * the current value, or null until something has been set. With @JvmField, Java code can read and
 * write the same slots as static fields without going through the accessors.
 */
package com.telteto.vgame.service

import app.agora.AgoraVoiceEngine

object ServiceCallbacks {
    /**
     * Each slot keeps a single receiver, so setting a new listener drops the earlier one. The
     * field is null until assigned.
     */
    @JvmField
    var callListener: CallListener? = null
    @JvmField
    var serviceListener: ServiceListener? = null
    @JvmField
    var servicePushListener: ServicePushListener? = null

    @JvmStatic
    fun setOnCallListener(mOnCallListener: CallListener) {
        callListener = mOnCallListener
    }

    @JvmStatic
    fun setOnServiceListener(mOnServiceListener: ServiceListener) {
        serviceListener = mOnServiceListener
    }

    @JvmStatic
    fun setOnServicePushListener(mOnServicePushListener: ServicePushListener) {
        servicePushListener = mOnServicePushListener
    }

    fun getOnCallListener(): CallListener? {
        return callListener
    }

    fun getOnServiceListener(): ServiceListener? {
        return serviceListener
    }

    fun getOnServicePushListener(): ServicePushListener? {
        return servicePushListener
    }

    /**
     * Events for an active call: busy or status changes, mute toggles, connection, and the end of
     * the call.
     */
    interface CallListener {
        fun onCallEvent(userId: String, isBusy: Boolean, status: String)
        fun onCallMuted(muted: Boolean)
        fun onCallConnected()
        fun onCallEnded()
    }

    interface ServiceListener {
        fun onSessionInfo(
            userId: String,
            roomId: String,
            voiceEnabled: Boolean,
            videoEnabled: Boolean,
            callerId: String,
            isGroup: Boolean,
            members: List<*>,
            initialState: Int,
            mediaUrl: String,
            duration: Int,
            videoState: Int,
            callData: String,
            isMuted: Boolean,
            callType: String
        )

        fun onCallEnded(typeCall: String, endType: String, callTime: String, showNoReceive: Boolean)
        fun onInviteReceived(inviterId: String, roomId: String, token: String, isVideo: Boolean, members: String, balance: String)
        fun onErrorCode(errorCode: Int)
        fun onServiceReady()
        fun onDataReceived(av: AgoraVoiceEngine, uid: Int, inviterId: Int)
    }

    interface ServicePushListener {
        fun onPushReceived(
            userId: String,
            content: String,
            messageId: String,
            groupId: String,
            roomId: String,
            pushType: String,
            message: String
        )
    }
}
