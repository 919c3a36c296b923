/*
 * Holds one JSONObject as is; copy() shares that same object instance.
 */
package com.telteto.vgame.bean

import org.json.JSONObject

data class ChatSocketReadMessageEvent(val response: JSONObject)
