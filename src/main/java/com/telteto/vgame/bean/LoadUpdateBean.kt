/*
 * Holds the parsed reply of a startup or update request as a tree of Kotlin data classes. A
 * top-level LoadUpdateBean has one property per config group, and each group is a nested class or
 * a raw value. The Gson JsonElement import shows these classes are filled by Gson, which matches
 * property names to JSON keys exactly as written, so the snake_case and mixed-case names must stay
 * as the server sends them. No logic runs here, and callers read the fields after parsing. The
 * theme, login clip, warning and chat groups are kept as raw JsonElement, so their shape is left
 * to whatever code reads them.
 */
package com.telteto.vgame.bean

import com.google.gson.JsonElement

/**
 * Gson fills fields reflectively instead of calling this constructor, so a key absent from the
 * JSON can leave a property null even where its Kotlin type is non-null. data_chat is the only
 * property declared nullable with a default. Renaming any property changes the JSON key it binds
 * to.
 */
data class LoadUpdateBean(
    val ret: String,
    val code: String,
    val clean_domain: String,

    val data_config: DataConfig,
    val data_agora: DataAgora,
    val data_rc: DataRc,
    val data_url: DataUrl,
    val data_app: DataApp,
    val data_rank: DataRank,
    val data_theme: JsonElement,
    val data_login_clip: JsonElement,
    val data_rating_star: DataRatingStar,
    val data_badword: DataBadWord,
    val data_contact_us: List<DataContactUS>,
    val data_license: DataLicenseAR,
    val data_level: DataLevelRank,
    val data: CaptureDetectBean.CaptureData,
    val data_warning: JsonElement,

    val data_chat: JsonElement? = null

) {

    /**
     * Every parameter has a default, so Kotlin also emits a no-argument constructor. Starting from
     * it gives "0" counts and a null user and room list, and keys present in the JSON replace
     * those values. The counts are strings, so they must be parsed before any arithmetic.
     */
    data class DataChat(
        val is_check: String = "0",
        val total_room: String = "0",
        val last_user_id: String? = null,
        val pending_room: MutableList<PendingRoom>? = null,

    )

    /**
     * All three fields are nullable and default to null, so readers must handle any of them being
     * missing. total_message is a String, not a number.
     */
    data class PendingRoom(
        val to_user_id: String? = null,
        val total_message: String? = null,
        val last_message_rc_id: String? = null,

    )

    /**
     * The bean holds these in a list, so an empty JSON array gives an empty list.
     */
    data class DataContactUS(
        val name: String,
        val logo: String,
        val url: String
    )

    data class DataAgora(
        val appCertificate: String,
        val appId: String
    )

    /**
     * Keys mix capitalised names (AppKey, FileServer) with lower-case ones, and each must match
     * the JSON key's case exactly. area_code is the only Int in the group.
     */
    data class DataRc(
        val AppKey: String,
        val naviServer: String,
        val FileServer: String,
        val area_code: Int
    )

    data class DataBadWord(
        val badword_key: String,
        val badword_url: String
    )

    /**
     * Only api_register_ml and api_forgotpass_otp_ml are declared nullable. The rest are typed
     * non-null but can still read as null if the JSON omits them.
     */
    data class DataUrl(
        val url_socket: String,
        val api_channel_login: String,
        val api_login_fb: String,
        val api_login_gg: String,
        val api_login_cp: String,
        val api_login_ml: String,
        val api_login_wn: String,
        val api_login_ap: String,
        val api_register_cp: String,
        val api_register_wn: String,
        val api_forgotpass_cp: String,
        val api_register_ml: String?,
        val api_forgotpass_otp_ml: String?,
        val api_forgotpass_wn: String,
        val api_forgotpass_otp_cp: String,
        val api_otp_cp: String,
        val api_upload_app: String,
        val api_upload_log: String,
        val api_upload_img_chat_app: String,
        val api_upload_vdo_chat_app: String,
        val web_policy: String,
        val web_debit: String,
        val web_lover: String,
        val web_diary: String,
        val web_feedback_child: String,
        val tips_child_text: String,
        val images_call: String,
        val images_transfer_coupon: String,
        val web_faq: String,
        val web_vip_rank: String,
        val web_share_profile: String,
        val web_share_live: String,
        val web_share_playplay: String,
        val web_vj_agreement: String,
        val web_live_agreement: String,
        val web_rule: String,
        val web_how_block: String,
        val web_buy_ticket: String,
        val web_target_live: String,
        val contact_register_vj: String,
        val age_restricted_content: String,

        // Url API
        val url_api_live: String,
        val url_api_gift: String,
        val url_api_call: String,
        val url_api_login: String,
        val url_api_playplay: String,
        val url_message_log:String,

        val web_expense_playplay: String,
    )

    /**
     * version, v_num and version_review are all strings, so any ordering between builds is up to
     * the reader.
     */
    data class DataApp(
        val version: String,
        val url: String,
        val v_num: String,
        val version_review: String,
    )

    /**
     * The bean's data_theme property is a raw JsonElement, so this class applies only where a
     * caller converts that element.
     */
    data class DataTheme(
        val theme_key: String,
        val theme_url: String,
    )

    data class DataClipLogin(
        val login_clip_key: String,
        val login_clip_url: String,
    )

    /**
     * The rank entries reuse RankTopUpBean.RankData, so changing that class changes how this list
     * parses.
     */
    data class DataRank(
        val rank_key: String,
        val data: MutableList<RankTopUpBean.RankData>
    )

    /**
     * The nested Data is a separate class from DataLevelRank.Data despite the same simple name, so
     * references need the outer name.
     */
    data class DataRatingStar(
        val star_key: String,
        val data: MutableList<Data>
    ) {
        data class Data(
            val rating_star_id: String,
            val images: String,

            )
    }

    data class DataLicenseAR(
        val license_ar_key: String,
        val license_ar_url: String,
        val license_ar_faceunity_key: String,
        val license_ar_faceunity_url: String,
    )

    data class DataLevelRank(
        val level_key: String,
        val data: MutableList<Data>
    ) {
        /**
         * min and max are Ints that bound one level band, and bg and img are strings.
         */
        data class Data(
            val level_id: String,
            val min: Int,
            val max: Int,
            val bg: String,
            val img: String,
        )
    }

    /**
     * Flags mix String and Int types: is_button_search is a String while is_block_chat is an Int.
     * Each flag must be compared in its own type. upload_max_limit_playplay is the only Long. Only
     * the last three fields are nullable with null defaults.
     */
    data class DataConfig(
        val is_sendlog: String,
        val gift_list_amount: String,
        val is_menu_loveplay: String,
        val lock_room_coupon_min: String,
        val lock_room_coupon_max: String,
        val lock_room_amount_max: String,
        val is_button_search: String,
        val is_button_game: String,
        val is_button_live_user: String,
        val type_live: String,
        val is_button_live_lock: String,
        val is_exchange_coupon: String,
        val is_game_call: String,
        val is_game_live: String,

        val is_checkin_open: String,
        val is_menu_mission: String,

        val background_connect: Int,
        val limit_text_post: String,
        val send_check_room: Int,
        val send_check_online: Int,
        val system_is_call: Int,
        val is_block_chat: Int,
        val is_beauty_open: String,
        val is_start_profile: String,
        val sensitive_mode: SensitiveModeData,
        val show_type_doll: String,
        val lasttime_notify: String,

        val min_playplay_clip: Int,
        val max_playplay_clip: Int,
        val sell_days_playplay: String,
        val sell_days_default_playplay: String,
        val playplay_clip_upload_max: String,

        val is_upload_playplay: Int,
        val is_button_gamelive: Int,
        val admob_banner_insert: String,
        val admob_banner_series_insert: String,
        val data_admob: DataAdmob,

        val is_admob_banner_open: Int,
        val is_admob_profile_open: String,
        val is_ss_permission: String,

        val check_time_vj_random: Int,
        val vj_random_limit_per_day: Int,
        val check_first_time_vj_random: Int,
        val is_upload_lock_playplay: Int,
        val upload_max_limit_playplay: Long,

        val data_chat_sugg: MutableList<String>,
        val kyc_required: DataKycRequired,

        val is_disable_connect_rc: String? = null,
        val is_use_rc_or_socket: String? = null,
        val is_pop_url : String? = null,

        )

    /**
     * Every field is an Int, and the group is read from data_admob inside DataConfig.
     */
    data class DataAdmob(
        val ads_home_trend: Int,
        val ads_home_call: Int,
        val ads_home_live: Int,
        val ads_home_follow: Int,
        val ads_chat_list: Int,
        val ads_chat_sys: Int,
        val ads_chat_call_list: Int,
        val ads_center_button: Int,
        val ads_filter: Int,

        val ads_timeline_timeline: Int,
        val ads_timeline_post: Int,
        val ads_timeline_last: Int,
        val ads_add_timeline: Int,
        val ads_add_post: Int,


        val ads_search:Int,
        val ads_pp_list:Int,
        val ads_profile_pp:Int,
        val ads_me_level:Int,
        val ads_me_ranking:Int,
        val ads_me_blacklist:Int,
        val ads_me_follow:Int,
        val ads_supporter:Int,
        val ads_end_live:Int,
        val ads_end_call:Int,
        val ads_wait_call:Int,
    )

    /**
     * Nested in DataConfig as kyc_required. It uses the same live, upload_pp and post_timeline
     * keys as SensitiveModeData, plus chat.
     */
    data class DataKycRequired(
        val live: String,
        val chat: String,
        val upload_pp: String,
        val post_timeline: String,
    )

    /**
     * The bean's data_warning is a raw JsonElement, so this type holds only what a caller converts
     * from it.
     */
    data class DataCaptureWarning(

        val order_no: String,
        val title: String,
        val topic: String,
        val detail: String,
        val more: String,
        val default_note: String,
    )

    data class SensitiveModeData(
        val title:String,
        val live:String,
        val upload_pp:String,
        val post_timeline:String,
    )



}
