/*
 * Carries one call-end payload as an unparsed JSONObject, with no field validation.
 */
package com.telteto.vgame.bean

import org.json.JSONObject

data class ChatSocketCallEndEvent(val response: JSONObject)
