/*
 * Holds a nested result: top-level ret and code strings, a list of spins that each carry their own
 * detail entries, and a separate spin log list.
 */
package com.telteto.vgame.bean

data class SpinDataBean (
    val ret : String,
    val code : String,
    val data : List<DataSpin>,
    val spin_log: List<DataSpinLog>
    ){

    /**
     * Only free_spin_remain and link are var, so just these can be reassigned after construction.
     */
    data class DataSpin(
        val spin_id : String,
        val ui_type : String,
        val title : String,
        val img : String,
        val start_end_time : String,
        val coupon : String,
        var free_spin_remain: String,
        var link: String,
        val detail : List<DataSpinDetail>
    )

    /**
     * Effect is the file's only non-String field.
     */
    data class DataSpinDetail(
        val id : String,
        val icon : String,
        val name : String,
        var amout: String,
        val unit : String,
        var effect: Int
    )

    data class DataSpinLog(
        val ctime : String,
        var user_id : String,
        val user_name : String,
        val user_logo : String,
        val icon : String,
        val name : String,
        val amout : String,
        val unit : String
    )
}
