/*
 * Immutable holder of string fields plus recommend_data, a nullable EndCallBean.DataBean list
 * defaulting to null.
 */
package com.telteto.vgame.bean

data class CallEndBean(
    val ret: String,
    val code: String,
    val call_time: String,
    val used_coupon: String,
    val receive_coin: String,
    val recommend_data: List<EndCallBean.DataBean>? = null
)
