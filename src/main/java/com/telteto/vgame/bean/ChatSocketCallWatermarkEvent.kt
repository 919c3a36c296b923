package com.telteto.vgame.bean

import org.json.JSONObject

/**
 * Payload is kept as one JSONObject; nothing here checks its contents.
 */
data class ChatSocketCallWatermarkEvent(val response: JSONObject)
