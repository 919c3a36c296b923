/*
 * Pairs ret and code strings with a mutable list of gift entries whose gold values are kept as
 * text.
 */
package com.telteto.vgame.bean

data class GiftDataRandomBean(
    val ret: String,
    val code: String,
    val data: ArrayList<DataRandomBean>
) {
    data class DataRandomBean(
        val gift_id: String,
        val name: String,
        val icon: String,
        val gold: String,
    )
}
