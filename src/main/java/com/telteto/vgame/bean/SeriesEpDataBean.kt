/*
 * Holds the parsed response for a series and its episodes, with Gson annotations mapping JSON keys
 * onto fields. The response carries `ret` and `code` strings plus a `SeriesData` made of one
 * `DataDetail` and an episode list. Most nested classes are `@Parcelize` so they can travel
 * through a `Parcel`, but the outer wrapper and `DataForDialogListEp` are not.
 */
package com.telteto.vgame.bean

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Not Parcelable, so only the nested `data` object and its parts can be put in a `Bundle`.
 */
data class SeriesEpDataBean(
    val ret: String,
    val code: String,
    val data: SeriesData
) {
    @Parcelize
    data class SeriesData(
        val detail: DataDetail,
        val ep: List<DataSeriesEp>,
    ) : Parcelable


    @Parcelize
    data class DataDetail(
        val cnt_ep: Int,
        val ep_state: String="",
        var cnt_view_num_sum: Int=0,
        val last_ep: String="",
        val video_title: String,
        val video_caption: String,
        val video_des: String,
        val path_cover_img_mobile: String,
        val link_url: String,
        var ad_watch_amount : String? = "",
        val ad_watch_amount_max : String? = "",
        var ad_watch_perday  : String? = "",
        val video_tag: @RawValue Any? = null,

        ):Parcelable

    @Parcelize
    data class DataSeriesEp(
        val useridx_owner: String? = "",
        val user_uid_owner: String? = "",
        val ref_account_owner: String? = "",
        val vid: String? = "",  // video id
        val ref_vid: String? = "",
        val path_video_full: String? = "",
        val path_ss_img: String? = "",
        val path_cover_img: String? = "",
        val video_duration: String? = "",
        val video_title: String? = "",
        val video_caption: String? = "",
        val video_des: String? = "",
        val use_coins: String? = "",//ราคาเหรียญ
        val people_view_num: String? = "",//คนเข้าดู
        val cnt_view_num: String? = "",//ยอดวิว
        val cnt_view_num_show: String? = "",//ยอดวิว
        val cnt_like: String? = "",//ยอดไลค์
        val cnt_like_show: String? = "",//ยอดไลค์
        val cnt_favorite: String? = "",
        val cnt_trip_num: String? = "",//เที่ยว
        val cnt_buy: String? = "",//ยอดซื้อ
        val is_buy: String? = "",
        val cnt_share_to_chat: String? = "",
        val is_BuybyAd: String? = "",
        val ep_number: String? = "",
        val video_mobile: String? = "",
        val path_cover_img_mobile: String? = "",
        val path_ss_img_mobile: String? = "",
        var video_like_state: String? = "",
        val ui_sub_type: String? = "",

        var video_favorite_state: Int? = 0,
        var is_unlock : Int? = 0,
        var is_play_web: String? = "",
        var is_play_app_pp: String? = "",
        var is_play_app_cp: String? = "",
        @Expose
        val video_sub: List<VideoSubDetail>? = null,
        val time_countdown_save_watch: Int,
        ): Parcelable

    /**
     * JSON keys "5", "6" and "7" map to the three tag fields.
     */
    @Parcelize
    data class DataTag(

        @SerializedName("5")
        val tagOne: String? = "",
        @SerializedName("6")
        val tagTwo: String? = "",
        @SerializedName("7")
        val tagThree: String? = "",



        ):Parcelable

    @Parcelize
    data class VideoSubDetail(
        val country_name: String? = "",
        val country_name_real : String? = "",
        val filename_sub:String? = "",
        val url_filename_sub:String? = "",
        val line_sub_percent: String? = ""): Parcelable

    /**
     * UI state for one row of an episode picker, where the selection and lock flags are mutable.
     */
    data class DataForDialogListEp(val epNumberType: dataEpType,var isSelected:Boolean = false,var isLocked:Boolean=false,var isUseLockIcon:Boolean = true) {
        data class dataEpType(
            val epNumber:String,
            val vidRef:String
        )
    }

}
