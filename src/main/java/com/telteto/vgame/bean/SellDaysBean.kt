package com.telteto.vgame.bean

/** A sell-duration option of a clip ("7", "30"...): the lists set selected/enable, the adapters read isSelected/isEnable. */
data class SellDaysBean(val tvDays: String, var selected: Boolean, var enable: Boolean) {
    val isSelected get() = selected
    val isEnable get() = enable
}
