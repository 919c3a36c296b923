/*
 * Models a live-game response; both classes implement Serializable, and isSelect is the only
 * mutable field, with no default value.
 */
package com.telteto.vgame.bean

import java.io.Serializable

data class GameLiveBean(
    val ret: String,
    val code: String,
    val data: ArrayList<DataBean>
):Serializable {

    data class DataBean(
        val game_id: String,
        val name: String,
        val images: String,
        val play_type: String,
        val state: String,
        var isSelect:Boolean
    ):Serializable
}
