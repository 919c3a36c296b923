/*
 * Holds a paged chat-notification response: the status values ret, code and isNull are plain
 * strings, page defaults to 0, and data lists one entry per user.
 */
package com.telteto.vgame.bean

import java.io.Serializable

data class ChatNotifyBean(
    val ret: String,
    val code:String ,
    val isNull: String,
    val page : Int=0,
    val data : List<DataBean>
){
    /**
     * Every field has a default, so an entry can be built empty; only status and isAds can change
     * later, and isAds starts as "No".
     */
    data class DataBean(
        val user_id: String="",
        val user_name: String="",
        val user_logo: String="",
        val state: String="",
        var status: String="",
        val vip_rank: String="",
        val vip_rank_image: String="",
        val is_vip: String="",
        val type_notity_text: String="",
        val lasttime_notify: String="",
        var isAds:String="No"
    ): Serializable
}
