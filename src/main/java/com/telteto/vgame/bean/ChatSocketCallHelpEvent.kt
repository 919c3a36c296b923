package com.telteto.vgame.bean

import app.error.JsonObject

/**
 * Help payload wraps one JsonObject; no field is checked or parsed here.
 */
data class ChatSocketCallHelpEvent(val response: JsonObject)
