package com.telteto.vgame.bean

import org.json.JSONObject

/**
 * Single-field data class; toString prints the wrapped JSONObject.
 */
data class ChatSocketNotifyEvent(val response: JSONObject)
