/*
 * Holds an announcement response and a list of user profile entries as plain value holders with no
 * behavior of their own. AnnounceBean groups three status strings, two DataBean lists,
 * lasttime_notify and a DataVjRandom list. Nothing here parses, validates, sorts or filters these
 * values.
 */
package com.telteto.vgame.bean

/**
 * Not a data class, so two instances compare by identity. Only ret, code and check_announce have
 * defaults, so callers must pass all three lists and lasttime_notify. An empty list is accepted.
 */
class AnnounceBean(val ret: String = "",
                   val code: String = "",
                   val check_announce: String = "",
                   val data: List<DataBean>,
                   val data_announce: List<DataBean>,
                   val lasttime_notify: String,
                   val data_vj_random : List<DataVjRandom>) {


    /**
     * Nested rather than inner, so it is built as AnnounceBean.DataBean without an outer instance.
     * Every property except language is a mutable var with a default, so only language is
     * required, for example DataBean(language = x).
     */
    class DataBean(var id: String = "",
                   var announce_message: String = "",
                   var announce_time: String = "",
                   var announce_period: String = "",
                   var start_date: String = "",
                   var end_date: String = "",
                   var ctime: String = "",
                   var character_type: String = "",
                   var os_type: String = "",
                   var app: String = "",
                   var position: String = "",
                   var url: String = "",
                   var canno_time: Int = 0,
                   var cperiod_time: Long = 0,
                   val language: String) {


    }

    /**
     * As a data class it gets value equality and copy(). All 30 properties are Strings with no
     * defaults, so flag-like fields such as is_vip are compared as text.
     */
    data class DataVjRandom(val user_id: String,
                            val user_logo: String,
                            val user_name: String,
                            val speak_language: String,
                            val user_sex: String,
                            val state: String,
                            val call_order_num: String,
                            val is_vip: String,
                            val is_vip_show: String,
                            val is_vip_rank: String,
                            val vip_rank: String,
                            val vip_rank_special: String,
                            val vip_rank_show: String,
                            val rating_star: String,
                            val is_vj: String,
                            val user_gold: String,
                            val gold_flat: String,
                            val user_voice_gold: String,
                            val voice_gold_flat: String,
                            val gold_flat_minute: String,
                            val voice_gold_flat_minute: String,
                            val is_call_vdo: String,
                            val is_user_call_vdo: String,
                            val is_call_voice: String,
                            val is_user_call_voice: String,
                            val user_country: String,
                            val last_login_time: String,
                            val type_vj: String,
                            val last_style: String,
                            val vip_rank_image: String)


}
