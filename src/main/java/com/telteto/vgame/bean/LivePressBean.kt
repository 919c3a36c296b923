package com.telteto.vgame.bean

/** Answer of a press gift in a live room (/Gift/live_press_give): the text shown to the whole room. */
data class LivePressBean(val message_all: String?)
