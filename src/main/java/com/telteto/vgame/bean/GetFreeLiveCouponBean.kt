/*
 * Flat immutable response holder with two status strings and two Int fields.
 */
package com.telteto.vgame.bean

data class GetFreeLiveCouponBean(
    val ret: String,
    val code: String,
    val is_get_watch_live_coupon: Int,
    val is_coupon_remain: Int
)
