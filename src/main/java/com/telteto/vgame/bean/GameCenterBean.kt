/*
 * Models a game-center response: ret and code status strings, banner entries reused from
 * BannerBean, and titled sections that each list games. DataGameBean is a separate response whose
 * payload carries game URLs plus an optional raw JSON banner element.
 */
package com.telteto.vgame.bean

import com.google.gson.JsonElement
import java.io.Serializable

data class GameCenterBean(
    val ret: String,
    val code: String,
    val data_banner: MutableList<BannerBean.DataBean>,
    val data: MutableList<DataBean>
) {
    data class DataBean(
        val title: String,
        val data: MutableList<DataGameListBean>
    )

    data class DataGameListBean(
        val game_id: String,
        val name: String,
        val images: String,
        val state: String,
        val player: String
    ):Serializable

    data class DataGameBean(
        val ret: String,
        val code: String,
        val data: DataUrlGameBean
    ){
        data class DataUrlGameBean(
            val lg_reward_game: String,
            val url_game: String,
            val open_screen: String,
            val banner_inner: JsonElement? = null
        ) {
            /**
             * Hands the raw banner_inner element to BannerDetailBean.parseInner again on every
             * call, since nothing is cached.
             */
            fun inner(): BannerDetailBean.Inner? = BannerDetailBean.parseInner(banner_inner)
        }
    }
}
