package com.telteto.vgame.bean

import org.json.JSONObject

/**
 * Help payload wraps one JSONObject; no field is checked or parsed here.
 */
data class ChatSocketCallHelpEvent(val response: JSONObject)
