/*
 * Models a banner list response whose data holds DataBean entries with image, link, order and game
 * fields.
 */
package com.telteto.vgame.bean

import com.google.gson.annotations.SerializedName

/** * 轮播图实体类 */
data class BannerBean(val ret: String,
                      val code: String,
                      val isBannerNull: String,
                      val data: List<DataBean>) {
    class DataBean @JvmOverloads constructor(val img: String,
                        val name: String,
                        val link: String,
                        val order_number: String,
                        val game_id: String,
                        val web_open_type: String,
                        @SerializedName("id")
                        val banner_id: String? = null)//id是banner的id
}
