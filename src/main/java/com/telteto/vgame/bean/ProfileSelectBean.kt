package com.telteto.vgame.bean

/** One choice of a profile option list (country, sex, interests...), marked when chosen. */
data class ProfileSelectBean(val id: String, val name: String, var isSelect: Boolean)
