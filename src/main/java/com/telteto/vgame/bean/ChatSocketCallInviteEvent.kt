package com.telteto.vgame.bean

import app.error.JsonObject

/**
 * Data class, so equality and hashCode follow the wrapped JsonObject's own equals.
 */
data class ChatSocketCallInviteEvent(val response: JsonObject)
