/*
 * Immutable holders for a mission response, where ret and code strings wrap DataMission; its three
 * ad missions share one shape and its two exp missions share another.
 */
package com.telteto.vgame.bean

data class MissionBean(
    val ret: String,
    val code: String,
    val data: DataMission
){
    data class DataMission(
        val ads_mission: DataAdsMission,
        val ads_live: DataAdsMission,
        val ads_profile: DataAdsMission,
        val exp_watch_live: DataExpMission,
        val exp_watch_clip: DataExpMission
    )
    data class DataAdsMission(
        val is_admob_open: String,
        val title: String,
        val description: String,
        val count_per_day: Int,
        val admob_coupon: String,
        val get_coupon_limit_per_day: String,
        val admob_next_datetime: String
    )
    /**
     * Only exp_per_day is an Int here; the hourly rate and daily limit are strings, so they must
     * be converted before any arithmetic.
     */
    data class DataExpMission(
        val title: String,
        val description: String,
        val exp_per_day: Int,
        val exp_rate_hour: String,
        val exp_limit_per_day: String,
    )
}
