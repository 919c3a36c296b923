package com.telteto.vgame.bean

import org.json.JSONObject

/**
 * Data class over one JSONObject; equality follows that object's equals.
 */
data class ChatSocketJoinRoomEvent(val response: JSONObject)
