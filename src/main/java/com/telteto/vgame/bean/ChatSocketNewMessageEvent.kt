/*
 * Keeps one JSONObject as a data-class value; nothing parses or validates it.
 */
package com.telteto.vgame.bean

import org.json.JSONObject

data class ChatSocketNewMessageEvent(val response: JSONObject)
