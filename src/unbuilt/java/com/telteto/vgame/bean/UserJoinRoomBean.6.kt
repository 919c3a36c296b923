package com.telteto.vgame.bean

import java.io.Serializable

class UserJoinRoomBean {
    class DataBean{
        private var game_id:String?=null

        /**
         * Every field is nullable, so canPublish or a missing success can read as null, not false.
         */
        data class DataSound(
            var success: Boolean? = false,
            var livekitUrl: String? = null,
            var token: String? = null,
            var roomName: String? = null,
            var role: String? = null,
            var canPublish: Boolean? = null
        )


        class DataLive(
            ) : Serializable {

            /**
             * Serializable so banners can be carried inside the Serializable DataLive.
             */
            data class DataBannerSmall(
                var img: String? = null,
                var name: String? = null,
                var web_open_type: String? = null,
                var game_id: String? = null,
                var link: String? = null
            ) : Serializable

        }

        // Target 类用于接收目标礼物数据
        data class DataTarget(
            var gift_id: String? = null,
            var target_qty: String? = null, // 总目标
            var receive_qty: Int = 0      // 已收
        ) : Serializable

       /**
        * Only isOnline, status and vip_rank_image have defaults, so every other field must be
        * passed. The lock and mute flags are kept as strings.
        */
       data class SeatList(
            var seat_no: Int,
            var user_id: String,
            var user_logo: String,
            var order_no: String,
            var status: String = "",
            var user_name: String,
            var isTalking: Boolean,
            var isOnline: Boolean=true,
            var is_lock: String,
            var is_mute: String,
            var vip_rank_image: String = ""
        )

    }

}
