/*
 * Immutable holders for a spin result: the reward just won, with its remaining free-spin count,
 * plus a list of spin log entries.
 */
package com.telteto.vgame.bean

data class SpinRewardBean(
    val ret: String,
    val code: String,
    val data: DataRewardSpin,
    val spin_log: List<DataSpinLogReward>,
) {
    data class DataRewardSpin(
        val id: String,
        val icon: String,
        val name: String,
        val amout: String,
        val unit: String,
        val free_spin_remain: Int,
    )

    /**
     * Each log entry repeats the reward's icon, name, amout and unit, and adds a time and the
     * user's id, name and logo.
     */
    data class DataSpinLogReward(
        val ctime : String,
        val user_id: String,
        val user_name: String,
        val user_logo: String,
        val icon: String,
        val name: String,
        val amout: String,
        val unit: String,
    )
}
