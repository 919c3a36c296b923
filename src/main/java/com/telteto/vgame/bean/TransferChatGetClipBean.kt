/*
 * Has the same ret and code shape as TransferChatClipBean, but its DataBean holds only two
 * strings.
 */
package com.telteto.vgame.bean

data class TransferChatGetClipBean(
    val ret: String,
    val code: String,
    val data: DataBean
) {
    data class DataBean(
        val order_no: String,
        val url_link_full: String
    )
}
