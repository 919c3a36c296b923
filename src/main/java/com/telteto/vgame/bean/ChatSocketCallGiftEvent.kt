/*
 * Carries one call-gift payload as an unparsed JSONObject, with no field validation.
 */
package com.telteto.vgame.bean

import org.json.JSONObject

data class ChatSocketCallGiftEvent(val response: JSONObject)
