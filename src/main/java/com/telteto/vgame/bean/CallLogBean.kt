/*
 * Holds call-log rows: ret, code, isNull, a page defaulting to 0, and a non-null data list of
 * DataBean.
 */
package com.telteto.vgame.bean

data class CallLogBean(
    val ret: String,
    val code: String,
    val isNull: String,
    val page: Int = 0,
    val data: List<DataBean>
) {

    /**
     * All fields default to empty strings, so any subset can be passed; user_id alone is var and
     * can be changed after construction.
     */
    data class DataBean(
        val user_name: String = "",
        var user_id: String = "",
        val user_logo: String = "",
        val call_type: String = "",
        val state: String = "",
        val dateTime: String = "",
        val ctime: String = "",
        val state_busy_text: String = "",
        val is_vip: String = "",
        val vip_rank: String = "",
        val state_call: String = "",
        val type_call: String = "",
        val order_no: String = "",
        val content: String = "",
        val content_voice: String = "",
        val content_label: String = "",
        val content_vdo: String = ""
    )
}
