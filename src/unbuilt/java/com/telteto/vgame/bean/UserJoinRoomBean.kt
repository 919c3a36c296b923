package com.telteto.vgame.bean

import com.google.gson.i_2
import json.JsonKey

/**
 * All three parameters lack defaults, so unlike AnnounceData and ConfigiLive this class gets no
 * no-argument constructor.
 */
data class UserJoinRoomBean(var ret: String, var code: String, var data: DataBean) {

    /**
     * A plain class rather than a data class, so equals, hashCode and toString compare identity,
     * not field values.
     */
    class DataBean {
        /**
         * Private properties produce no public getters, so nothing outside DataBean can read these
         * fields by name.
         */
        private var date_time: String? = null
        private var public_rtmp: String? = null
        private var public_flv: String? = null
        private var room_id: String? = null
        private var view_id: String? = null
        private var user_gold: String? = null
        private var status_follow: String? = null
        private var rank_guardian: String? = null
        private var img_guardian: String? = null
        private var pull_key: String? = null
        private var is_block_me: String? = null
        private var is_block: String? = null
        private var link_stream_lock: String? = null
        private var vip_rank_bg: String? = null
        private var target_title: String? = null
        private var gift_data: GiftData? = null
        @JsonKey("jr")
        private val jrData: String? = null
        private var is_sell_coupon: SellCouponData? = null
        private var json_data: JsonData? = null
        private var conflive: ConfigiLive? = null
        /**
         * Int fields start at 0 rather than null, so a missing value reads the same as an explicit
         * 0.
         */
        private var level_chat:Int = 0
        private var level_horn_room:Int = 0
        private var is_store_open:Int = 0
        private var data_msell_pin: String? = null
        private var level_horn_all:Int = 0
        private var level_horn_warp:Int = 0
        private var is_admob_live_open: String? = null
        private var is_block_user_chat_me: String? = null
        private var is_block_user_chat: String? = null
        private var is_user_call_receive: String? = null
        private var game_id: String? = null
        private var group_id: String? = null
        private var data_banner: List<BannerBean.DataBean>? = null
        private var data_pin_game: String? = null
        private var data_pin_product: String? = null
        private var gift_230_price:Int = 0
        private var gift_230_description: String? = null

        private var gift_231_price:Int = 0
        private var gift_231_description: String? = null

        private var gift_511_price:Int = 0
        private var gift_511_description: String? = null
        private var url_api_gift: String? = null
        private var url_socket_live: String? = null
        private var pk_data: PkData? = null
        private var pin_message: String? = null
        private var ccuid_now:Int = 0
        private var type_welcome_use:Int = 0
        private var is_heart_open:Int = 0
        private var is_game_live:Int = 0
        private var is_pause:Int = 0
        private var is_coupon_distributed:Int = 0
        private var watch_duration_get_coupon:Int = 0

        @JsonKey("target_data")
        private var data_Target: ArrayList<DataTarget>? = null

        private var coupon_each_person:String? = null
        private var dataWarp :AnnouncesBean.DataWarp?=null
        private var live_type: String? = null
        private var data_live: ArrayList<DataLive>? = null
        private var room_type: String? = null
        private var type_lock: String? = null
        private var seat_list: Any? = null
        private var agora_data: Any? = null
        private var voice_data: Any? = null
        private var data_gift_guide:Any?=null
        private var spin_data: ArrayList<PmPopUpBean.SpinData>? = null
        private var data_banner_icon: i_2? = null
        private var is_show_label_user_id:Int = 0
        private var is_watermark_open:Int = 0
        private var is_show_label_date:Int = 0
        private var is_pop:Int = 0
    }

    /**
     * Every parameter has a default, so Kotlin also generates a no-argument constructor and a bare
     * instance holds only nulls.
     */
    data class AnnounceData(
        var gachapon_user_id: String?=null,
        var gachapon_user_name: String?=null,
        var gachapon_user_logo: String?=null,
        var gachapon_is_vip: String?=null,
        var gachapon_vip_rank_image: String?=null,
        var gachapon_gift_name: String?=null,
        var gachapon_coupon: String?=null,
        var gachapon_jackpot: String?=null,
        var gachapon_jackpot_time: String?=null
    )

    data class ConfigiLive(
        var chat_zone: String?=null,
        var gift_zone: String?=null,
        var call_zone: String?=null,
        var delay_chat: String?=null,
        var buy_chat: String?=null,
        var message_system_th: String?=null,
        var message_system_en: String?=null
    )
}
