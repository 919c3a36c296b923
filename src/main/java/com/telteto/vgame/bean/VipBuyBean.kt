/*
 * Holds a response of two status strings, one DataBean and four typed lists, with a nested
 * serializable data class for each item type.
 */
package com.telteto.vgame.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * Java serialization only works if every field's type is serializable, so each nested class
 * implements Serializable and the lists are declared as ArrayList, which is Serializable.
 */
data class VipBuyBean(
    val ret: String,
    val code: String,
    val data: DataBean,
    val data_vip: ArrayList<VipBuyData>,
    val data_chat_color: ArrayList<String>,
    val data_vip_description: ArrayList<VipDesData>,
    val data_rank_choose: ArrayList<RankChooseData>
) : Serializable {

    data class VipBuyData(
        val vip_id: String,
        val vip_name: String,
        val vip_day: String,
        val vip_price: String
    ) : Serializable

    data class VipDesData(
        val des_id: String,
        val des_name: String,
        val images: String
    ) : Serializable

    data class DataBean(
        val vip_rank: String,
        val is_vip_rank: String,
        val vip_rank_expire: String,
        val is_vip_show: String,
        val is_lover_rank: String
    ) : Serializable

    /**
     * select is the only var, defaulting to false, so it can be toggled in place; being a
     * constructor property, it also changes equals and hashCode.
     */
    data class RankChooseData(
        val name: String,
        val images: String,
        val choose_id: String,
        var select: Boolean = false
    ) : Serializable
}
