/*
 * Models a game list response; each entry's select is its only mutable field and defaults to
 * false.
 */
package com.telteto.vgame.bean

data class GameListBean(
    val ret: String,
    val code: String,
    val isNull: String,
    val data: MutableList<DataBean>
) {

    data class DataBean(
        val game_id: String,
        val name: String,
        val images: String,
        val game_type: String,
        val play_type: String,
        var select: Boolean =false
    )

}
