/*
 * Enables voice only when the cached call-center flag is false. A null flag counts as true.
 */
package com.telteto.vgame.activity

internal class CallStateToggleCoroutine(private val activity: VideoServiceActivity) {
    fun run() {
        val isCallCenterCache = activity.getCallCenterCache()
        activity.setVoiceEnabled(!(isCallCenterCache ?: true))
    }
}
