package com.telteto.vgame.bean

import org.json.JSONObject

/**
 * Holds only the JSONObject; any field must be read from response.
 */
data class ChatSocketCallRejectEvent(val response: JSONObject)
