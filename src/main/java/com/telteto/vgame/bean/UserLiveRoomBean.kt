/*
 * Describes the Gson-mapped shape of a live room response. An outer envelope carries ret and code
 * strings and wraps a DataBean. The DataBean holds stream connection settings, room and host
 * profile, gift prices, chat level thresholds, feature flags and nested configuration. Nested
 * classes describe seats with their request lists, Agora and sound session credentials, per-zone
 * live settings and gift targets. Each property reads the JSON key of the same name unless
 * @SerializedName gives another, so renaming a property changes the key it binds.
 */
package com.telteto.vgame.bean

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * ret and code are plain strings, and no success check happens here, so any comparison against
 * them is string based.
 */
data class UserLiveRoomBean(
    val ret: String,
    val code: String,
    val data: DataBean
) {
    /**
     * data_banner_icon is kept as a raw JsonElement tree, and seat_list, agora_data and voice_data
     * are typed Any?, so Gson leaves their structure untyped and any code reading them must
     * convert it. data_warp, data_banner and the three Any? fields are the only members that are
     * nullable. Only jr and mtoken come from JSON keys that differ from their property names.
     */
    data class DataBean(
        val HostAddress: String,
        val PortNumber: String,
        val ApplicationName: String,
        val StreamName: String,
        val link_stream_lock: String,
        val Username: String,
        val Password: String,
        val link_rtmp: String,
        val link_rtmp_test: String,
        val room_id: String,
        val room_type: Int,
        val is_store_open: Int,
        val type_lock: String,
        val token: String,
        val game_id: String,
        val order_game_no: String = "",
        val group_id: String,
        val live_name: String,
        val live_image: String,
        val live_user_uid: String,
        val live_user_id: String,
        val rating_star: String,
        val live_describe: String,
        val status_follow: String,
        val is_vj: String,
        val is_vip: String,
        val vip_rank: String,
        val vip_rank_image: String,
        val conflive: ConfigiLive,
        val pull_key: String,
        val data_banner: MutableList<BannerBean.DataBean>? = null,
        val spin_data: ArrayList<PmPopUpBean.SpinData>,
        var data_banner_icon: JsonElement,
        val gift_230_price: Int,
        val gift_230_description: String,
        val gift_231_price: Int,
        val gift_231_description: String,
        val gift_511_price: Int,
        val gift_511_description: String,
        val url_api_gift: String,
        val is_button_pk: String,
        val pin_message: String,
        val level_chat: Int,
        val level_horn_room: Int,
        val level_horn_all: Int,
        val level_horn_warp: Int,
        val mdoll: Int,
        val mbull: Int,
        @SerializedName("jr") val jrData: String,
        @SerializedName("mtoken") val mToken: String,
        val lg_reward: String,
        val receive_bonus_text: String,
        val coupon_each_person: String,
        val target_title: String,
        @SerializedName("target_data") val target_data: ArrayList<DataTargetGift>,
        val is_coupon_distributed: Int,
        val type_welcome_use: Int = 0,
        val is_heart_open: Int = 0,
        val is_game_live: Int = 0,
        val is_show_label_user_id: Int = 0,
        val is_show_label_date: Int = 0,
        val is_show_button_water_make: Int = 0,
        val web_dashborad: String,
        val is_pk: String,
        val is_pk_invite: String,
        var seat_list: Any? = null,
        var agora_data: Any? = null,
        var voice_data: Any? = null,
        var data_warp: AnnouncesBean.DataWarp? = null
    )

    data class DataListRequest(
        val user_id: String
    )

    /**
     * Every field except is_mute has a default, so code building a seat directly must pass
     * is_mute. Each DataListRequest in listRequest names one requesting user_id.
     */
    data class ListSeat(
        var seat_no: Int = 0,
        var user_id: String? = null,
        var user_logo: String? = null,
        var user_name: String? = null,
        var status: String = "",
        var isTalking: Boolean = false,
        var is_lock: String? = null,
        var order_no: String? = null,
        var is_online: Boolean = true,
        var is_mute: String,
        var vip_rank_image: String = "",
        var listRequest: ArrayList<DataListRequest>? = arrayListOf()
    )

    /**
     * Pairs a channel name with a token, and both are nullable and default to null.
     */
    data class DataAgora(
        var channel_name: String? = null,
        var data_token: String? = null
    )

    /**
     * Every field is nullable. success defaults to false but canPublish defaults to null, so an
     * absent canPublish stays distinct from an explicit false.
     */
    data class DataSound(
        var success: Boolean? = false,
        var livekitUrl: String? = null,
        var token: String? = null,
        var roomName: String? = null,
        var role: String? = null,
        var canPublish: Boolean? = null
    )

    /**
     * Holds per-zone settings and system message text in th and en variants, all nullable strings
     * that default to null.
     */
    data class ConfigiLive(
        var chat_zone: String? = null,
        var gift_zone: String? = null,
        var call_zone: String? = null,
        var delay_chat: String? = null,
        var sound_effect_zone: String? = null,
        var buy_chat: String? = null,
        var message_system_th: String? = null,
        var message_system_en: String? = null
    )

    /**
     * Each entry in DataBean.target_data pairs a gift_id with a target_qty, and both are kept as
     * nullable strings.
     */
    data class DataTargetGift(
        var gift_id: String? = null,
        var target_qty: String? = null
    )
}
