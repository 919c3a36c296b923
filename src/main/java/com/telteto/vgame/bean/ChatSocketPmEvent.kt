package com.telteto.vgame.bean

import org.json.JSONObject

/**
 * Carries the raw JSONObject; reading fields from it is up to the caller.
 */
data class ChatSocketPmEvent(val response: JSONObject)
