/*
 * Holds a status pair, one current-rank summary and an ArrayList of rank entries.
 */
package com.telteto.vgame.bean

import java.util.ArrayList

data class RankTopUpBean(
    val ret: String,
    val code: String,
    val data: DataBean,
    val data_rank: ArrayList<RankData>
) {
    /**
     * Keeps coupon text and values for the current and next level as strings.
     */
    data class DataBean(
        val vip_rank: String,
        val vip_rank_expire: String,
        val vip_rank_image: String,
        val coupon_current_text: String,
        val coupon_next_text: String,
        val coupon_current: String,
        val coupon_next: String
    )

    /**
     * Its only var, boo, starts false, so each entry can be flagged after construction while every
     * other field stays fixed.
     */
    data class RankData(
        val id: String,
        val rank_id: String,
        val name: String,
        val rank_description: String,
        val images: String,
        val effect: String,
        val coupon: String,
        val bg: String,
        val vip_rank_expire: String,
        var boo:Boolean = false
    )
}
