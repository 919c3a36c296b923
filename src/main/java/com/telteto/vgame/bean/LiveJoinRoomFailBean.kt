/*
 * Three nested immutable data classes hold values: the outer record keeps a list of DataLive
 * entries, and each entry keeps its own list of DataBanner records. Every scalar is a String that
 * defaults to empty, so callers must parse any flag or number themselves.
 */
package com.telteto.vgame.bean

/**
 * data_live is the only argument without a default, so building one needs at least that list, and
 * an empty list is accepted.
 */
data class LiveJoinRoomFailBean(
    val ret: String = "",
    val code: String = "",
    val live_name: String = "",
    val live_image: String = "",
    val live_user_id: String = "",
    val live_user_uid: String = "",
    val live_describe: String = "",
    val user_gold: String = "",
    val status_follow: String = "",
    val data_live: List<DataLive>
) {
    /**
     * The data list must be passed explicitly here too, and the generated equals() and copy()
     * cover every field, including that nested list.
     */
    data class DataLive(
        val ui_sub_type: String = "",
        val room_id: String = "",
        val room_type: String = "",
        val type_lock: String = "",
        val live_order_num: String = "",
        val user_id: String = "",
        val user_name: String = "",
        val speak_language: String = "",
        val state: String = "",
        val user_describe: String = "",
        val user_country: String = "",
        val is_vip: String = "",
        val is_vip_show: String = "",
        val is_vj: String = "",
        val is_vip_rank: String = "",
        val vip_rank: String = "",
        val vip_rank_special: String = "",
        val vip_rank_show: String = "",
        val rating_star: String = "",
        val user_logo: String = "",
        val ccuid_now: String = "",
        val topic_live: String = "",
        val public_flv: String = "",
        val public_m3u8: String = "",
        val vip_rank_image: String = "",
        val type: String = "",
        val url_api_live: String = "",
        val url_socket_live: String = "",
        val is_pk_live: String = "",
        val data: List<DataBanner>
    ) {
        /**
         * Every field has a default at this innermost level, so DataBanner() yields a record of
         * empty strings.
         */
        data class DataBanner(
            val order_number: String = "",
            val img: String = "",
            val name: String = "",
            val web_open_type: String = "",
            val game_id: String = "",
            val link: String = ""
        )
    }
}
