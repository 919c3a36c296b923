/*
 * Models a pause response: ret and code strings and an order_no.
 */
package com.telteto.vgame.bean

data class LivePauseBean(
        val ret: String,
        val code: String,
        val order_no: String
)
