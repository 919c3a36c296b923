/*
 * Immutable holders for a chat history response, made of status strings and a payload with one
 * page of messages, a next-page id, a more-pages flag and read positions.
 */
package com.telteto.vgame.bean

data class ChatMessageHistoryBean(
    val ret: String,
    val code: String,
    val data: DataBean
) {
    data class DataBean(
        val messages: List<MessageBean>,
        val next_id: String?,
        val is_more: Boolean,
        val partner_last_read: Int,
        val others_read: List<OthersReadBean>?
    )

    /**
     * Only type, reply_file_url and extra have defaults, so every other field must be passed to
     * the constructor.
     */
    data class MessageBean(
        val id: String,
        val user_id: String,
        val user_name: String,
        val user_logo: String,
        val type: String? = null,
        val content: String,
        val file_url: String?,
        val file_name: String?,
        val file_size: String?,
        val reply_to_id: String?,
        val reply_text: String?,
        val reply_file_url: String? = null,
        val deleted_at: String?,
        val ctime: String,
        val extra: String? = null
    )

    /**
     * Holds an Int message id, while MessageBean.id is a String.
     */
    data class OthersReadBean(
        val user_id: String,
        val last_read_message_id: Int
    )
}
