package com.telteto.vgame.bean

import app.error.JsonObject

/**
 * Gift payload stays raw JSON; copy() shares the same response object.
 */
data class ChatSocketCallGiftEvent(val response: JsonObject)
