/*
 * Holds ret and code, plus an order_game_no that defaults to empty.
 */
package com.telteto.vgame.bean

data class BaseBeanEditLiveGame(
    val ret: String, val code: String,
    val order_game_no: String = ""
)
