/*
 * Plain data classes model a response envelope with string ret, code and res fields around a
 * PKData payload, plus related records nested in the same class. Data only flows inward by
 * composition: PKData lists VjListData entries, PKRankList wraps PKRankData with two
 * PKRankListData sides, and MatchData carries a DataPkRc list.
 */
package com.telteto.vgame.bean

import java.util.ArrayList

data class PKLiveBean(
    val ret: String,
    val code: String,
    val data: PKData,
    val res: String
) {
    /**
     * other_user_id is the only var here, so it can be reassigned after construction; data_match
     * is untyped and defaults to null when omitted.
     */
    data class PKData(
        val round_time: ArrayList<String>,
        val vj_list: ArrayList<VjListData>,
        val data_match: Any? = null,
        val random_status: String,
        val type: String,
        val pk_id: String,
        val random_wait: String,
        val countdown_start: String,
        var other_user_id: String,
        val other_user_name: String,
        val other_user_logo: String,
        val other_is_vj: String,
        val other_vip_rank: String,
        val other_is_vip: String,
        val message: String
    )


    /**
     * data_rank reuses GiftLiveBean.DataRankBean rather than a type of its own.
     */
    data class VjListData(
        val user_id: String,
        val user_name: String,
        val user_logo: String,
        val is_vip: String,
        val vip_rank: String,
        val score: String,
        val num_win: String,
        val rating_star: String,
        val room_id: String,
        val public_rtmp: String,
        val user_level: String,
        val team: String,
        val data_match: Any? = null,
        val data_rank: List<GiftLiveBean.DataRankBean>,
        val result: String
    )

    /**
     * The two sides, data1 and data2, have the same PKRankListData type.
     */
    data class PKRankData(
        val limit_show:String,
        val data1: PKRankListData,
        val data2: PKRankListData
    )
    data class PKRankListData(
        val user_id: String,
        val user_logo: String,
        val user_name: String,
        val is_vip: String,
        val vip_rank: String,
        val rating_star: String,
        val status_follow: String,
        val data_rank: ArrayList<GiftLiveBean.DataRankBean>,
    )

    /**
     * status is mutable, so an instance can be toggled in place without copying.
     */
    data class TimeData(
        val time:String,
        var status:Boolean
    )
    data class PKRankList(
        val ret:String,
        val code:String,
        val data:PKRankData
    )
    data class MatchData(
        val match_id:String,
        val start_time:String,
        val end_time:String,
        val title:String,
        val data_gift:ArrayList<DataPkRc>
    )
    /**
     * Holds the same four fields as MatchData without the data_gift list.
     */
    data class MatchDataLivePk(
        val match_id:String,
        val start_time:String,
        val end_time:String,
        val title:String
    )
    data class DataPkRc(
        val name:String,
        val icon:String
    )
}
