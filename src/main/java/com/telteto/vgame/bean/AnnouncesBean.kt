/*
 * Holds one announcement as non-null strings, with data_warp kept as raw text; the nested DataWarp
 * type groups the user, room, stream address, icon and end time fields.
 */
package com.telteto.vgame.bean

data class AnnouncesBean (
    val room_id: String,
    val gift_id: String,
    val user_id: String,
    val user_logo: String,
    val user_name: String,
    val announce_gachapon: String,
    val message: String,
    val is_vip: String,
    val vip_rank_image: String,
    val user_level: String,
    val type: String,
    val data_warp: String
) {
    /**
     * Every field is a non-null String, end_datetime included, so callers parse times and numbers
     * themselves.
     */
    data class DataWarp(
        val user_id: String,
        val user_name: String,
        val user_logo: String,
        val room_id: String,
        val room_type: String,
        val url_api_live: String,
        val icon: String,
        val end_datetime: String
    )
}
