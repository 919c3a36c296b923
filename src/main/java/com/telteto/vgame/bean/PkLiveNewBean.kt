/*
 * Holds a parsed JSON reply: a ret/code wrapper around one DataPk, whose data_list groups users by
 * type_pk, with each group holding a mutable list of DataVjList entries.
 */
package com.telteto.vgame.bean

import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class PkLiveNewBean (
    val ret: String,
    val code: String,
    val data: DataPk
) {
    data class DataMatchPk(
        val match_id: String,
        val start_time: String,
        val end_time: String,
        val title: String
    )

    /**
     * The JSON key data_match maps to dataMatch, which is typed Any? so its shape is not fixed;
     * the other fields match keys by property name.
     */
    data class DataPk(
        val round_time: ArrayList<String>,
        val random_status: String,
        val data_list: ArrayList<DataListPk>,
        @SerializedName("data_match")
        val dataMatch: Any? = null
    )

    data class DataListPk(
        val type_pk: String,
        var  vj_list: ArrayList<DataVjList>
    )

    /**
     * user_name and is_list_follow are var, so they can be changed after parsing, and
     * is_list_follow may also be null.
     */
    data class DataVjList(
        val user_id: String,
        var  user_name: String,
        val user_logo: String,
        val user_level: String,
        val vip_rank: String,
        val rating_star: String,
        val is_vip: String,
        var is_list_follow: String? = ""
    )
}
