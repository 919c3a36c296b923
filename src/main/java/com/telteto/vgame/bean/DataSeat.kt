/*
 * Groups one seat record's order, seat, coupon and user fields, all stored as strings.
 */
package com.telteto.vgame.bean

/**
 * Generated equality and copy cover all eight fields.
 */
data class DataSeat(
                    val order_no: String,
                    val seat_no: String,
                    val coupon: String,
                    val user_id: String,
                    val user_name: String,
                    val user_logo: String,
                    val vip_rank: String,
                    val is_vip: String,
    )
