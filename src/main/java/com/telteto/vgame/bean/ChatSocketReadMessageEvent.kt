package com.telteto.vgame.bean

import app.error.JsonObject

/**
 * Equality of two events depends only on their response values.
 */
data class ChatSocketReadMessageEvent(val response: JsonObject)
