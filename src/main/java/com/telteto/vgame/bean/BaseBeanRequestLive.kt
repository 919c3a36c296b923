/*
 * Holds ret, code and order_no as required immutable strings.
 */
package com.telteto.vgame.bean

data class BaseBeanRequestLive(val ret: String, val code: String, val order_no: String)
