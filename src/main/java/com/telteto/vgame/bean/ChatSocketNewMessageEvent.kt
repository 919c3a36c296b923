package com.telteto.vgame.bean

import app.error.JsonObject

/**
 * All message details stay inside response; this type adds no parsed fields.
 */
data class ChatSocketNewMessageEvent(val response: JsonObject)
