package com.telteto.vgame.bean

import app.error.JsonObject

/**
 * Call-end payload kept as raw JSON; data class equality compares response only.
 */
data class ChatSocketCallEndEvent(val response: JsonObject)
