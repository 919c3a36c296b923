/*
 * Wraps a single nullable is_chat_status string.
 */
package com.telteto.vgame.bean

data class TextMsgExtraBean(
    val is_chat_status: String?
)
