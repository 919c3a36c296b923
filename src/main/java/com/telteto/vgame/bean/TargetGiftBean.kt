/*
 * Wraps a single target gift id and quantity, both kept as strings.
 */
package com.telteto.vgame.bean

data class TargetGiftBean(val listData : DataTargetBean){
    data class DataTargetBean(val target_gift_id:String,
                              val target_qty:String
    )
}
