/*
 * Models the reply to a request that puts a user into a live room, as plain Kotlin data classes
 * whose property names double as JSON keys for Gson. The outer class carries two string status
 * fields and one DataBean payload. DataBean holds the room's stream addresses, the viewer's flags
 * and levels, gift and coupon settings, and lists of nested records. Other top-level classes
 * describe sub-objects such as gift, PK, config and coupon data. No behaviour lives here, so the
 * only contract is that field names and types match the server's keys.
 */
package com.telteto.vgame.bean

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The data property is declared non-null, so any code that builds this class directly must supply
 * a DataBean.
 */
data class UserJoinRoomBean(var ret: String, var code: String, var data: DataBean) {

    /**
     * Most properties are nullable or have defaults, but jrData, spin_data and data_banner_icon
     * have no default, so a direct constructor call must pass all three. Properties typed Any?
     * (seat_list, agora_data, voice_data, data_gift_guide) are filled by Gson with its generic
     * maps, lists or numbers rather than a typed class. data_banner_icon is kept as a raw
     * JsonElement, so whoever reads it must check whether it is an object, an array or a
     * primitive.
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
            var data_banner_icon: JsonElement,
            var is_show_label_user_id: Int =0,
            var is_watermark_open: Int =0,
            var is_show_label_date: Int =0,
            var is_pop: Int =0
    ) {
        // Both properties are non-null vals, so the pair is immutable once built.
        data class AgoraData (
            val channel_name : String,
            val data_token : String,
        )

        // DataLive is Serializable, and its dataBanner elements are Serializable too, so an
        // instance can be written with Java serialization without failing on its list. The
        // dataBanner list uses the DataBannerSmall type from LiveEndRoomBean.DataLive, not the
        // nested class declared just below.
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
                @field:SerializedName("data")
                var dataBanner: ArrayList<LiveEndRoomBean.DataLive.DataBannerSmall>? = null

        ) : Serializable {
            // Every property is a nullable string that defaults to null, so an instance can be
            // built with no arguments.
            data class DataBannerSmall(
                var img: String? = null,
                var name: String? = null,
                var web_open_type: String? = null,
                var game_id: String? = null,
                var link: String? = null
            ) : Serializable
        }

        // Unlike most models here, success and canPublish are nullable Booleans. Checks should
        // compare them against true so that a null counts as no.
        data class DataSound(
            var success: Boolean? = false,
            var livekitUrl: String? = null,
            var token: String? = null,
            var roomName: String? = null,
            var role: String? = null,
            var canPublish: Boolean? = null
        )

        // Target 类用于接收目标礼物数据
        data class DataTarget(
            var gift_id: String? = null,
            var target_qty: String? = null, // 总目标
            var receive_qty: Int = 0      // 已收
        ) : Serializable

       // Values not given in the constructor fall back to defaults: status and vip_rank_image
       // become empty strings and isOnline becomes true. isTalking has no default and must always
       // be passed.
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


    /**
     * Each property is an optional string defaulting to null, so a missing key leaves it unset.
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

    /**
     * All settings are kept as nullable strings. Numeric values such as delays must be parsed by
     * the caller before use.
     */
    data class ConfigiLive(
        var chat_zone: String?=null,
        var gift_zone: String?=null,
        var call_zone: String?=null,
        var delay_chat: String?=null,
        var buy_chat: String?=null,
        var message_system_th: String?=null,
        var message_system_en: String?=null
    )

    /**
     * The class has a single optional gift id and no other state.
     */
    data class DataGiftGuide(
            var gift_id: String? = null
    )

    /**
     * Ranking details are nested as a GiftLiveBean.DataRankBean. Score and win counts stay
     * strings, so sorting or adding them needs a numeric conversion first.
     */
    data class DataUserBean(
            var user_id: String? = null,
            var user_name: String? = null,
            var user_logo: String? = null,
            var rating_star: String? = null,
            var is_vip: String? = null,
            var score: String? = null,
            var num_win: String? = null,
            var data_rank: GiftLiveBean.DataRankBean? = null
    )

    /**
     * announce_gachapon nests an AnnounceData. When that key is absent it stays null, so readers
     * must null-check before reading the announcement fields.
     */
    data class GiftData(
            var gift_id: String? = null,
            var name: String? = null,
            var icon: String? = null,
            var gift_num: String? = null,
            var action_type: String? = null,
            var englishName: String? = null,
            var isCartoon: String? = null,
            var gachapon: String? = null,
            var mdoll_receive_all: String? = null,
            var mbull_receive_all: String? = null,
            var pack_gift_id_ref: String? = null,
            var announce_gachapon: AnnounceData? = null
    )

    /**
     * This holds the broadcaster's profile plus rtmp and room_id, separate from DataBean's own
     * public_rtmp and room_id fields.
     */
    data class JsonData(
        var user_id: String? = null,
        var user_uid: String? = null,
        var user_name: String? = null,
        var user_describe: String? = null,
        var user_country: String? = null,
        var user_logo: String? = null,
        var state: String? = null,
        var is_vip: String? = null,
        var is_vj: String? = null,
        var rating_star: String? = null,
        var rtmp: String? = null,
        var room_id: String? = null,
        var vip_rank: String? = null
    )

    /**
     * Timing fields such as round_time, start_time and current_time arrive as strings. For
     * example, computing time left from round_time "300" and an elapsed value of 120 means parsing
     * both strings before subtracting, to get 180. data1 and data2 hold the two sides as
     * PKLiveBean.VjListData.
     */
    data class PkData(
        var status: String? = null,
        var url_socket_pk_live: String? = null,
        var pk_id: String? = null,
        var round_id: String? = null,
        var round_time: String? = null,
        var punish_time: String? = null,
        var cooldown_time_again: String? = null,
        var start_time: String? = null,
        var current_time: String? = null,
        var prepare_punish_time: String? = null,
        var data1: PKLiveBean.VjListData? = null,
        var data2: PKLiveBean.VjListData? = null
    )

    /**
     * Both properties are non-null and have no defaults. is_sell is a mutable Int while image is a
     * read-only val.
     */
    data class SellCouponData(
        var is_sell: Int,
        val image: String,
    )
}
