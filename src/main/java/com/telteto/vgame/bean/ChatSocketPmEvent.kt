package com.telteto.vgame.bean

import app.error.JsonObject

/**
 * Carries the raw JsonObject; reading fields from it is up to the caller.
 */
data class ChatSocketPmEvent(val response: JsonObject)
