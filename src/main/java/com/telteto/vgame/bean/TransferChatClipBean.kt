/*
 * Immutable value holder that pairs two string fields with a nested DataBean payload.
 */
package com.telteto.vgame.bean

data class TransferChatClipBean(
    val ret: String,
    val code: String,
    val data: DataBean
)
{
    /**
     * All six fields are non-null strings, balance included.
     */
    data class DataBean(
        val order_no: String,
        val rc_message_id: String,
        val url_link_ss: String,
        val url_link_full: String,
        val type_chat: String,
        val balance: String)
}
