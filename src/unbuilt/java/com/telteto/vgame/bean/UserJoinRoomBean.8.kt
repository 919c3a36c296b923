package com.telteto.vgame.bean

class UserJoinRoomBean {
    var data: DataBean? = null

    /**
     * Every field is a nullable String defaulting to null, so absent keys stay null and flags like
     * is_vip must be parsed by callers.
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
     * Times and ids are nullable Strings; convert them before arithmetic.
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
     * Both fields lack defaults, so this class has no no-argument constructor.
     */
    data class SellCouponData(
        var is_sell: Int,
        val image: String,
    )
}
