/*
 * Immutable three-field response: status strings plus an order number string.
 */
package com.telteto.vgame.bean

data class PushChatBean(
    val ret: String,
    val code: String,
    val order_no: String
)
