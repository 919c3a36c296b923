/*
 * Carries one JSONObject unchanged; equality and toString follow that object.
 */
package com.telteto.vgame.bean

import org.json.JSONObject

data class ChatSocketCallRequestEvent(val response: JSONObject)
