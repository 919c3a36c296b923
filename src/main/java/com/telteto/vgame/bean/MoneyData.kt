package com.telteto.vgame.bean

/** The user's coin balance (/Userinfo/Money). */
data class MoneyData(val balance: String?)
