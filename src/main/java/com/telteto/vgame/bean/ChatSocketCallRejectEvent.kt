package com.telteto.vgame.bean

import app.error.JsonObject

/**
 * Holds only the JsonObject; any field must be read from response.
 */
data class ChatSocketCallRejectEvent(val response: JsonObject)
