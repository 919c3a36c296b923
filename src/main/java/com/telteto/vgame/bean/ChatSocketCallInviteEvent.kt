package com.telteto.vgame.bean

import org.json.JSONObject

/**
 * Data class, so equality and hashCode follow the wrapped JSONObject's own equals.
 */
data class ChatSocketCallInviteEvent(val response: JSONObject)
