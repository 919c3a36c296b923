package com.telteto.vgame.bean

import app.error.JsonObject

/**
 * Wraps the JsonObject as is; no fields are pulled out or checked.
 */
data class ChatSocketForceLogoutEvent(val response: JsonObject)
