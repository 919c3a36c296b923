/*
 * Holds three string fields: ret, code and type_call.
 */
package com.telteto.vgame.bean

data class ChangePriceBean(val ret: String, val code: String,val type_call: String)
