package com.telteto.vgame.bean

import app.error.JsonObject

/**
 * Data class: copy() and equals work on the single response field.
 */
data class ChatSocketCallRequestEvent(val response: JsonObject)
