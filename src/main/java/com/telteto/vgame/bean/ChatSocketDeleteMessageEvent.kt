/*
 * Wraps a single JSONObject, so callers read any fields from response themselves.
 */
package com.telteto.vgame.bean

import org.json.JSONObject

data class ChatSocketDeleteMessageEvent(val response: JSONObject)
