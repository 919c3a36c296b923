package com.telteto.vgame.bean

import java.io.Serializable
import java.util.ArrayList

import jsonmapping.JsonName

class UserJoinRoomBean {
    /**
     * Kotlin nested classes hold no outer reference, so DataLive serializes without DataBean,
     * which is not Serializable.
     */
    class DataBean {
        /**
         * Int here, while DataLive holds ccuid_now as a String, so copying between them needs a
         * conversion.
         */
        var ccuid_now: Int = 0
        var public_flv: String? = null
        var live_type: String? = null
        var room_id: String? = null
        var room_type: String? = null
        var type_lock: String? = null

        /**
         * Every parameter has a default, so a no-arg constructor also exists. Each DataBannerSmall
         * in dataBanner must also be Serializable, or writing a non-empty list throws
         * NotSerializableException.
         */
        data class DataLive(
                var ui_sub_type: String? = null,
                var live_type: String? = null,
                var url_api_live: String? = null,
                var order_number: String? = null,
                var user_uid: String? = null,
                var room_id: String? = null,
                var room_type: String? = null,
                var type_lock: String? = null,
                var live_order_num: String? = null,
                var user_id: String? = null,
                var user_name: String? = null,
                var speak_language: String? = null,
                var state: String? = null,
                var user_describe: String? = null,
                var user_country: String? = null,
                var is_vip: String? = null,
                var is_vip_show: String? = null,
                var is_vj: String? = null,
                var is_vip_rank: String? = null,
                var vip_rank: String? = null,
                var vip_rank_special: String? = null,
                var vip_rank_show: String? = null,
                var rating_star: String? = null,
                var user_logo: String? = null,
                var ccuid_now: String? = null,
                var topic_live: String? = null,
                var public_flv: String? = null,
                // Banner list is read from the JSON key "data"
                @field:JsonName("data")
                var dataBanner: ArrayList<LiveEndRoomBean.DataLive.DataBannerSmall>? = null

        ) : Serializable
    }
}
