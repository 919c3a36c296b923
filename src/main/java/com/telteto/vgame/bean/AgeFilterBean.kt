/*
 * Age range kept as two mutable strings, so bounds need parsing before comparing.
 */
package com.telteto.vgame.bean

data class AgeFilterBean (
    // 最小值
    var min:String,
    // 最大值
    var max:String
    )
