package com.telteto.vgame.bean

class UserJoinRoomBean {
    private var data: DataBean? = null

    data class DataGiftGuide(
            var gift_id: String? = null
    )

    /**
     * All properties default to null, so Kotlin also generates a no-argument constructor.
     * Numeric-looking fields such as score and num_win stay strings and must be parsed before
     * arithmetic.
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
     * Nested, not inner, so instances exist without a UserJoinRoomBean. gift_num is a string too.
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
}
