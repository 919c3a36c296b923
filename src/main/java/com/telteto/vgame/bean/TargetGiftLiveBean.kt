/*
 * Models one page of a live gift-target response: a title, target gifts with their target and
 * received quantities, and users with their gold totals broken down per gift in DataGift entries.
 */
package com.telteto.vgame.bean

import java.util.ArrayList

data class TargetGiftLiveBean(
    val ret: String,
    val code: String,
    val target_title: String,
    val target_data: ArrayList<DataTarget>,
    val data: ArrayList<DataUser>,
    val isNull: String,
    val page: Int
) {
    data class DataTarget(
        val gift_id: String,
        val target_qty: String,
        val receive_qty: Int,
        val icon: String,
        val name: String,
        val name_th: String,
        val gold: String
    )

    /**
     * num_total is the only var among the nested classes, so a gift's count can be changed after
     * the object is built.
     */
    data class DataGift(
        val gift_id: String,
        val icon: String,
        val gold_total: String,
        var num_total: String
    )

    data class DataUser(
        val user_id: String,
        val user_name: String,
        val user_logo: String,
        val vip_rank: String,
        val vip_rank_image: String,
        val is_vip: String,
        val gold_total: String,
        val gift_data: ArrayList<DataGift>
    )
}
