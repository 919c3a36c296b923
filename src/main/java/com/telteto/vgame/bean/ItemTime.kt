package com.telteto.vgame.bean

/** Coupons and call time left after buying call time (/Time/giveGift). */
data class ItemTime(val coupou: String, val call_time: String)
