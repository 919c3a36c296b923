package com.telteto.vgame.bean

import app.error.JsonObject

/**
 * Equal response objects make two instances of this event compare equal.
 */
data class ChatSocketDeleteMessageEvent(val response: JsonObject)
