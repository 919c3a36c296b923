/*
 * Holds a paged list of chat users from a response, where page defaults to 0 and each entry
 * requires only user_id.
 */
package com.telteto.vgame.bean

data class RequestChatBean(
    val ret: String,
    val code: String,
    val isNull: String,
    val page: Int = 0,
    val data: List<DataBean>
) {
    data class DataBean(
        val user_id: String,
        val user_name: String? = null,
        val user_logo: String? = null,
        val is_vip: String? = null,
        val vip_rank: String? = null,
        val vip_rank_image: String? = null,
    )
}
