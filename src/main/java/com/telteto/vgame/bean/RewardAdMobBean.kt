/*
 * Holds a reward response whose data gives an order number, daily count limits, a balance and an
 * admob_next_datetime string.
 */
package com.telteto.vgame.bean

data class RewardAdMobBean(
    val ret: String,
    val code: String,
    val data: DataBean,
) {
    data class DataBean(
        val order_no: String,
        val ctime: String,
        val count_per_day: Int,
        val get_coupon_limit_per_day: Int,
        val balance: String,
        val admob_next_datetime: String,
    )
}
