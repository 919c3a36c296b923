/*
 * Immutable holder for a paged response: status strings, a page number and a list of user entries.
 */
package com.telteto.vgame.bean

import java.util.ArrayList

data class GetCouponFreeBean(
    val ret: String,
    val code: String,
    val data: ArrayList<DataFreeCounpon>,
    val isNull: String,
    val page: Int
){
    /**
     * Two entries compare equal only when all six strings match.
     */
    data class DataFreeCounpon(
        val user_id : String,
        val user_name: String,
        val user_logo: String,
        val vip_rank: String,
        val vip_rank_image: String,
        val is_vip: String
    )
}
