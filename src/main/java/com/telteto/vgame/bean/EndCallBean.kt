/*
 * Serializable holders for the "call ended" response: the ret and code strings plus a mutable list
 * of user entries, each of which may carry a nested list of banner items. Every level implements
 * java.io.Serializable, so the whole tree can be serialized with Java serialization.
 */
package com.telteto.vgame.bean

import java.io.Serializable

/**
 *
 * 通话结束
 */
data class EndCallBean(
    val ret: String,
    val code: String,
    val data: MutableList<DataBean>
) : Serializable {

    /**
     * One user entry. Kotlin callers that leave out an argument get an empty string, or null for
     * data. Flags such as is_vip are kept as strings. Only ui_sub_type, user_id and is_follow can
     * be reassigned after construction.
     */
    data class DataBean(
        var ui_sub_type: String = "",
        var user_id: String = "",
        val user_logo: String = "",
        val user_name: String = "",
        val speak_language: String = "",
        val user_sex: String = "",
        val state: String = "",
        val user_describe: String = "",
        val is_vip: String = "",
        val is_vip_show: String = "",
        val is_vip_rank: String = "",
        val vip_rank: String = "",
        val vip_rank_special: String = "",
        val vip_rank_show: String = "",
        val rating_star: String = "",
        val is_vj: String = "",
        val user_gold: String = "",
        val user_voice_gold: String = "",
        val is_call_vdo: String = "",
        val is_user_call_vdo: String = "",
        val is_call_voice: String = "",
        val is_user_call_voice: String = "",
        val user_country: String = "",
        val last_login_time: String = "",
        val type_vj: String = "",
        val last_style: String = "",
        val vip_rank_image: String = "",
        var is_follow: String = "",
        val data: List<DataBanner>? = null
    ) : Serializable {

        /**
         * One banner item. Only id is nullable, so callers must null-check it.
         */
        data class DataBanner(
            val img: String = "",
            val name: String = "",
            val web_open_type: String = "",
            val game_id: String = "",
            val link: String = "",
            val id: String? = null
        ) : Serializable
    }
}
