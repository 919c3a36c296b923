/*
 * Carries one call-accept payload as an unparsed JSONObject, with no field validation.
 */
package com.telteto.vgame.bean

import org.json.JSONObject

data class ChatSocketCallAcceptEvent(val response: JSONObject)
