package com.telteto.vgame.bean

import app.error.JsonObject

/**
 * Holds the call-accept socket payload as raw JSON, with no fields parsed.
 */
data class ChatSocketCallAcceptEvent(val response: JsonObject)
