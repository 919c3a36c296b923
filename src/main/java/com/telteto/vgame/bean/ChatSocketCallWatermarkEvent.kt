package com.telteto.vgame.bean

import app.error.JsonObject

/**
 * Payload is kept as one JsonObject; nothing here checks its contents.
 */
data class ChatSocketCallWatermarkEvent(val response: JsonObject)
