/*
 * Holds a parsed room-check reply: status strings plus a nested data record whose counts and bonus
 * text default when omitted.
 */
package com.telteto.vgame.bean

/**
 * @description 房间基本信息
 */
data class CheckRoomBean(
    val ret: String, val code: String, val data: DataBean
) {
    data class DataBean(
        val mdoll: Int = 0, val mbull: Int = 0, val mtoken: String,
        val jr: String,
        val receive_bonus_text: String = "0",
        val lg_reward: String
    )
}
