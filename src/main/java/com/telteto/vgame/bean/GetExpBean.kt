/*
 * Immutable response holder wrapping status strings and exactly one nested DataExp value.
 */
package com.telteto.vgame.bean

data class GetExpBean(
    val ret: String,
    val code: String,
    val data: DataExp
){
    data class DataExp(
        val exp_per_day: Int,
        val exp_rate_hour: String,
        val exp_limit_per_day: String
    )
}
