package com.telteto.vgame.bean

import app.error.JsonObject

/**
 * Data class over one JsonObject; equality follows that object's equals.
 */
data class ChatSocketJoinRoomEvent(val response: JsonObject)
