package com.telteto.vgame.bean

import app.error.JsonObject

/**
 * Single-field data class; toString prints the wrapped JsonObject.
 */
data class ChatSocketNotifyEvent(val response: JsonObject)
