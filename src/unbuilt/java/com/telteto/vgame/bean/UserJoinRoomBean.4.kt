package com.telteto.vgame.bean

import com.google.gson.i_2
import java.io.Serializable
import com.google.gson.annotations.SerializedName

class UserJoinRoomBean {

    private var data: DataBean? = null

    /**
     * Only jrData, spin_data and data_banner_icon have no default, so any construction from code
     * must pass those three; every other property can be omitted. Flags typed Int default to 0
     * when omitted, while flags typed String default to null.
     */
    data class DataBean constructor(
            var date_time: String? = null,
            var public_rtmp: String? = null,
            var public_flv: String? = null,
            var room_id: String? = null,
            var view_id: String? = null,
            var user_gold: String? = null,
            var status_follow: String? = null,
            var rank_guardian: String? = null,
            var img_guardian: String? = null,
            var pull_key: String? = null,
            var is_block_me: String? = null,
            var is_block: String? = null,
            var link_stream_lock: String? = null,
            var vip_rank_bg: String? = null,
            var target_title: String? = null,
            var gift_data: GiftData? = null,
            @field:SerializedName("jr")
            val jrData: String?,
            var is_sell_coupon: SellCouponData? = null,
            var json_data: JsonData? = null,
            var conflive: ConfigiLive? = null,
            var level_chat: Int = 0,
            var level_horn_room: Int = 0,
            var is_store_open: Int = 0,
            var data_msell_pin: String? = null,
            var level_horn_all: Int = 0,
            var level_horn_warp: Int = 0,
            var is_admob_live_open: String? = null,
            var is_block_user_chat_me: String? = null,
            var is_block_user_chat: String? = null,
            var is_user_call_receive: String? = null,
            var game_id: String? = null,
            var group_id: String? = null,
            var data_banner: MutableList<BannerBean.DataBean>? = null,
            var data_pin_game: String? = null,
            var data_pin_product: String? = null,
            var gift_230_price: Int = 0,
            var gift_230_description: String? = null,
            var gift_231_price: Int = 0,
            var gift_231_description: String? = null,
            var gift_511_price: Int = 0,
            var gift_511_description: String? = null,
            var url_api_gift: String? = null,
            var url_socket_live: String? = null,
            var pk_data: PkData? = null,
            var pin_message: String? = null,
            var ccuid_now: Int = 0,
            var type_welcome_use: Int = 0,
            var is_heart_open: Int = 0,
            var is_game_live: Int = 0,
            var is_pause: Int = 0,
            var is_coupon_distributed: Int = 0,
            var watch_duration_get_coupon: Int = 0,
            @field:SerializedName("target_data")
            var data_Target: ArrayList<DataTarget>? = null,
            var coupon_each_person: String? = null,
            var dataWarp: AnnouncesBean.DataWarp? = null,
            var live_type : String? = null,
            var data_live : ArrayList<DataLive>? = null,
            var room_type : String? = null,
            var type_lock : String? = null,
            var seat_list : Any? = null,
            var agora_data : Any? = null,
            var voice_data : Any? = null,
            var data_gift_guide : Any? = null,
            var spin_data: ArrayList<PmPopUpBean.SpinData>,
            var data_banner_icon: i_2,
            var is_show_label_user_id: Int =0,
            var is_watermark_open: Int =0,
            var is_show_label_date: Int =0,
            var is_pop: Int =0
    ) {
        // Both values are required and read-only once created.
        data class AgoraData (
            val channel_name : String,
            val data_token : String,
        )

        // Implements Serializable, so its property type must stay serializable.
        class DataLive : Serializable {
            private var ui_sub_type: String? = null
        }
    }
}
