/*
 * Menu entry whose img, isSet and type stay mutable while name is fixed.
 */
package com.telteto.vgame.bean

data class MenuPreLiveBean(val name : String,
        var img : Int,
                           var isSet : Boolean,
        var type : String)
