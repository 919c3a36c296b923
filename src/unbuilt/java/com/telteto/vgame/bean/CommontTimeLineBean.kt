/*
 * Models one page of a comment-list reply, carrying the comments and a separate gift list, each as
 * a nested record.
 */
package com.telteto.vgame.bean

/**
 * @description 评论列表及礼物数据
 */
data class CommontTimeLineBean(
    val ret: String, val code: String, val isNull: String, val page: Int = 0,
    val commentNum: String,
    val data: List<DataBean>,
    val gift_data: List<GiftDataBean>
) {
    /**
     * All fields are var, so a comment entry can be changed in place after parsing, unlike gift
     * entries.
     */
    data class DataBean(
        var user_id: String,
        var user_uid: String,
        var user_name: String,
        var state: String,
        var user_describe: String,
        var user_logo: String,
        var is_vip: String,
        var rating_star: String,
        var is_vj: String,
        var id_img_comment: String,
        var comment: String,
        var date: String,
        var isfollow: String,
        var vip_rank: String
    )

    /**
     * Gift count and gold value are strings, so callers must convert them before doing arithmetic.
     */
    data class GiftDataBean(
        val gift_id: String, val gift_num: String, val gift_name: String,
        val gift_icon: String,
        val gift_gold: String,
        val gift_isCartoon: String
    )

}
