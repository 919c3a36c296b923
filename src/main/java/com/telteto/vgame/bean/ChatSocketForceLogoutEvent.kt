package com.telteto.vgame.bean

import org.json.JSONObject

/**
 * Wraps the JSONObject as is; no fields are pulled out or checked.
 */
data class ChatSocketForceLogoutEvent(val response: JSONObject)
