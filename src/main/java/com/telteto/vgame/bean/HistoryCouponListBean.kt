/*
 * Carries ret and code strings, a mutable list of coupon records, and isNull and page strings, all
 * kept as text.
 */
package com.telteto.vgame.bean

class HistoryCouponListBean(
    val ret: String,
    val code: String,
    val data: ArrayList<CouponData>,
    val isNull: String,
    val page: String
) {
    /**
     * is_confirm is the only var in this record, so it can be changed in place after construction.
     */
    data class CouponData(
        val id: String,
        val ctime: String,
        val user_id: String,
        val user_name: String,
        val user_logo: String,
        val user_describe: String,
        val vip_rank: String,
        val vip_rank_image: String,
        val is_vip: String,
        val coupon_receive: String,
        var is_confirm: String,
    )
}
