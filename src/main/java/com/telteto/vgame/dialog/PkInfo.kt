package com.telteto.vgame.dialog

/** The PK and round a gift is sent into. */
data class PkInfo(val pkId: String, val roundId: String)
