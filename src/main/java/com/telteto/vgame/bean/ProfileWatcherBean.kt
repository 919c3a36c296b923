/*
 * Immutable response shape carrying status strings, a page number that defaults to zero when not
 * supplied, and a list of per-user entries.
 */
package com.telteto.vgame.bean

data class ProfileWatcherBean(
    val ret: String,
    val code: String,
    val is_hide_profile: String,
    val isNull: String,
    val page: Int = 0,
    val data:List<DataBean>
){
    /**
     * One entry per listed user; every field, including the VIP flag, is held as a string.
     */
    data class DataBean(
        val user_id: String,
        val user_name: String,
        val user_logo: String,
        val user_describe: String,
        val lasttime_notify: String,
        val vip_rank: String,
        val vip_rank_image: String,
        val is_vip: String,
    )
}
