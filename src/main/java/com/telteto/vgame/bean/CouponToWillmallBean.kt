/*
 * Holds a response with ret and code strings, plus a nested order_no.
 */
package com.telteto.vgame.bean

data class CouponToWillmallBean(
    val ret: String,
    val code: String,
    val data: Data
) {
    data class Data(
        val order_no: String
    )
}
