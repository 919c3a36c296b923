/*
 * Models a response with a present string and nested state entries.
 */
package com.zensatec.dalnoren.model

data class LpHistoryInfo(
    val code:String,
    val msg:String,
    val present:String,
    val data:ArrayList<LpHistoryData>,
) {
    data class LpHistoryData(
        val now_state:String,
        val is_next:String,
        val is_choice:String,
        val type_choice:String,
        val is_played:Int,
        val state_image:String,
        val next_state:ArrayList<LpHistoryData>,
        val text:String
    )

}
