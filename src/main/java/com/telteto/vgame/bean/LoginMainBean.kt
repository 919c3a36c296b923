/*
 * Models a response made of two string fields, ret and code, wrapping one DataBean record whose
 * fields are all Strings. As data classes, both types get generated value-based equals, hashCode,
 * toString and copy.
 */
package com.telteto.vgame.bean

/**
 * ret and code are var and can be reassigned after construction, but data is val, so the nested
 * record itself cannot be swapped out.
 */
data class LoginMainBean(
    var ret: String,
    var code: String,
    val data: DataBean
) {
    /**
     * Every field is a non-null String with no default, so each one must be supplied when an
     * instance is built. Any numeric or flag value is carried as text and has to be parsed
     * wherever it is used.
     */
    data class DataBean(
        val user_logo: String,
        val user_name: String,
        val user_id: String,
        val state: String,
        val fans_num: String,
        val user_auth: String,
        val user_sex: String,
        val user_vip: String,
        val user_describe: String,
        val min_vj_time: String,
        val max_vj_time: String,
        val is_vj: String,
        val balance: String,
        val coin: String,
        val call_time: String,
        val reward: String,
        val mdoll: String,
        val user_gold: String,
        val is_vip: String,
        val is_vip_rank: String,
        val vip_rank: String,
        val expire_vip: String,
        val remain_vip: String,
        val chat_color: String,
        val user_country: String,
        val rating_star: String,
        val user_lust: String,
        val preferred_language: String,
        val user_interests: String,
        val is_notification: String,
        val is_location: String,
        val is_rate_call_user: String,
        val is_vip_show: String,
        val token: String,
        val status_type_user: String,
        val is_hide: String,
        val user_level: String,
        val is_topup: String,
        val is_lover_open_rank: String
    )
}
